/*
 * Collects the settings for a native ad loader through setters and passes them to a new
 * AdRequestHandler in build. The setters may be called in any order before build. Each build call
 * creates a separate handler from the listeners and options held at that moment, while the two
 * listener maps are shared with it.
 */
package app.nativeads;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AppInstallListener;
import app.ads.ContentInfoListener;
import app.ads.CustomClickListener;
import app.ads.CustomTemplateListener;
import app.ads.KeepName;
import app.ads.internal.AdListener;
import app.ads.internal.AdLoaderFactory;
import app.ads.internal.AdLoaderImpl;
import app.ads.internal.CorrelationIdProvider;
import app.ads.AdapterCreator;
import collections.ListenerMap;

import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

@KeepName
public final class NativeAdBuilder extends AdLoaderImpl.Stub {
    public AdListener adListener;
    public final Context context;
    public final String adUnitId;
    public final AdapterCreator adapterCreator;
    public final VersionInfoParcel versionInfo;
    public final ListenerMap<String, CustomTemplateListener> customTemplateListeners;
    public final ListenerMap<String, CustomClickListener> customClickListeners;
    public final AdAssets adAssets;
    public CorrelationIdProvider requestOptions;
    public ContentInfoListener contentInfoListener;
    public NativeAdOptionsParcel nativeOptions;
    public AppInstallListener appInstallListener;

    public NativeAdBuilder(Context context, String adUnitId, AdapterCreator adapterCreator, VersionInfoParcel versionInfo, AdAssets adAssets) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
        this.versionInfo = versionInfo;
        // Both maps are created here and never replaced, so the built handler's getFeatureFlags
        // can always read their size.
        customTemplateListeners = new ListenerMap<String, CustomTemplateListener>();
        customClickListeners = new ListenerMap<String, CustomClickListener>();
        this.adAssets = adAssets;
    }

    @Override
    public final void setNativeOptions(NativeAdOptionsParcel nativeAdOptionsParcel) {
        nativeOptions = nativeAdOptionsParcel;
    }

    @Override
    public final void setAppInstallListener(AppInstallListener appInstallListener) {
        this.appInstallListener = appInstallListener;
    }

    @Override
    public final void setRequestOptions(CorrelationIdProvider correlationIdProvider) {
        requestOptions = correlationIdProvider;
    }

    @Override
    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void addCustomTemplateListener(String str, CustomClickListener customClickListener, CustomTemplateListener customTemplateListener) {
        // TextUtils.isEmpty rejects both null and "" before either map is changed, so a bad ID
        // leaves both maps as they were.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
        }
        // The same template ID keys the click listener and the template listener in their two
        // maps.
        customClickListeners.put(str, customClickListener);
        customTemplateListeners.put(str, customTemplateListener);
    }

    @Override
    public final AdLoaderFactory build() {
        // The handler keeps these map objects themselves, so templates added after build still
        // reach it. The other fields are read at this moment, so a later setter call does not
        // change a handler that is already built.
        return new AdRequestHandler(context, adUnitId, adapterCreator, versionInfo, adListener, contentInfoListener, appInstallListener, customClickListeners, customTemplateListeners, nativeOptions, requestOptions, adAssets);
    }

    @Override
    public final void setContentInfoListener(ContentInfoListener contentInfoListener) {
        this.contentInfoListener = contentInfoListener;
    }
}
