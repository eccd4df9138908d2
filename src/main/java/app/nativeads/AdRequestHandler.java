/*
 * Serves native ad load requests by building a new NativeAdLoader for each call and keeping only a
 * weak reference to the latest one. NativeAdBuilder gathers the listeners, options and assets, and
 * this handler copies them into every loader it creates. loadAd posts the work to a handler and
 * returns at once. getAdapterName and isLoaded then report on whichever loader adRef points at
 * when they run, and lock guards that shared field.
 */
package app.nativeads;

import android.content.Context;

import app.ads.AdapterCreator;
import app.ads.AppInstallListener;
import app.ads.BaseUrlResolver;
import app.ads.ContentInfoListener;
import app.ads.CustomClickListener;
import app.ads.CustomTemplateListener;
import app.ads.KeepName;
import app.ads.internal.AdListener;
import app.ads.internal.AdLoaderFactory;
import app.ads.internal.CorrelationIdProvider;
import collections.ListenerMap;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@KeepName
public final class AdRequestHandler extends AdLoaderFactory.Stub {
    public final Context context;
    public final String adUnitId;
    public final AdapterCreator adapterCreator;
    public final AdListener adListener;
    public final ContentInfoListener contentInfoListener;
    public final AppInstallListener appInstallListener;
    public final ListenerMap<String, CustomClickListener> customClickListeners;
    public final ListenerMap<String, CustomTemplateListener> customTemplateListeners;
    public final NativeAdOptionsParcel nativeOptions;
    public final CorrelationIdProvider requestOptions;
    public final AdAssets adAssets;
    /**
     * Guards adRef, which the posted load task writes and the two query methods read, possibly
     * from other threads.
     */
    public final Object lock = new Object();
    public final VersionInfoParcel versionInfo;
    /**
     * Weak, so the handler does not keep a loader alive. Once the loader is collected, get returns
     * null and the query methods fall back to null and false. It stays null until the first posted
     * load has run.
     */
    public WeakReference<NativeAdLoader> adRef;

    public AdRequestHandler(Context context, String adUnitId, AdapterCreator adapterCreator, VersionInfoParcel versionInfo,
                            AdListener adListener, ContentInfoListener contentInfoListener, AppInstallListener appInstallListener,
                            ListenerMap<String, CustomClickListener> customClickListeners, ListenerMap<String, CustomTemplateListener> customTemplateListeners,
                            NativeAdOptionsParcel nativeOptions, CorrelationIdProvider requestOptions, AdAssets adAssets) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
        this.versionInfo = versionInfo;
        this.adListener = adListener;
        this.contentInfoListener = contentInfoListener;
        this.appInstallListener = appInstallListener;
        this.customClickListeners = customClickListeners;
        this.customTemplateListeners = customTemplateListeners;
        this.nativeOptions = nativeOptions;
        getFeatureFlags();
        this.requestOptions = requestOptions;
        this.adAssets = adAssets;
    }

    @Override
    public final String getAdapterName() {
        // Taking lock keeps this read from racing the posted task that replaces adRef. Null comes
        // back before any load has run and after the loader has been collected.
        synchronized (lock) {
            if (adRef == null) {
                return null;
            }
            NativeAdLoader nativeAdLoader = (NativeAdLoader) adRef.get();
            String adapterName = nativeAdLoader != null ? nativeAdLoader.getAdapterName() : null;
            return adapterName;
        }
    }

    @Override
    public final void loadAd(AdRequestParcel request) {
        // The loader is built inside the posted runnable, so this method returns before it exists.
        // A call to isLoaded right after still sees the previous loader, or none.
        BaseUrlResolver.handler.post(new Runnable() {

            @Override
            public final void run() {
                synchronized (lock) {
                    // Each call makes a new loader with a fixed size parcel and replaces adRef, so
                    // the query methods report on this request's loader from then on.
                    NativeAdLoader nativeAdLoader = new NativeAdLoader(context, new AdSizeParcel(5, "320x50_mb", 0, 0, false, 0, 0, null, true, false, false), versionInfo, adAssets, adapterCreator, adUnitId);
                    adRef = new WeakReference<>(nativeAdLoader);
                    NativeAdLoader nativeAdLoader2 = nativeAdLoader;
                    nativeAdLoader2.setContentInfoListener(contentInfoListener);
                    nativeAdLoader2.setAppInstallListener(appInstallListener);
                    nativeAdLoader2.setCustomClickListeners(customClickListeners);
                    nativeAdLoader2.setAdListener(adListener);
                    nativeAdLoader2.setCustomTemplateListeners(customTemplateListeners);
                    // The flags are rebuilt from the current listener fields, so the codes each
                    // loader gets match what this handler holds.
                    nativeAdLoader2.setFeatureFlags(getFeatureFlags());
                    nativeAdLoader2.setNativeOptions(nativeOptions);
                    nativeAdLoader2.setRequestOptions(requestOptions);
                    nativeAdLoader2.loadAd(request);
                }
            }
        });
    }

    @Override
    public final boolean isLoaded() {
        synchronized (lock) {
            boolean z = false;
            if (adRef == null) {
                return false;
            }
            NativeAdLoader nativeAdLoader = (NativeAdLoader) adRef.get();
            if (nativeAdLoader != null) {
                // Reads the loader's loaded field directly. A collected loader counts as not
                // loaded.
                z = nativeAdLoader.loaded;
            }
            return z;
        }
    }

    // Codes for the kinds of listeners that are set.
    public final ArrayList getFeatureFlags() {
        // Builds a new list on each call. Example: a content info listener plus two custom click
        // entries give ["2", "3"]; no listeners and an empty map give an empty list.
        // customClickListeners must not be null, since its size is read.
        ArrayList featureFlags = new ArrayList();
        if (appInstallListener != null) {
            featureFlags.add("1");
        }
        if (contentInfoListener != null) {
            featureFlags.add("2");
        }
        if (customClickListeners.size > 0) {
            featureFlags.add("3");
        }
        return featureFlags;
    }
}
