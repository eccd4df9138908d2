/*
 * Creates the banner ad manager by one of two paths inside a CreatorBase. createWithRemote asks a
 * RemoteAdManagerCreator for it, while createFallback goes through the creator's AdManagerCreator
 * with type code 1 and ends in FallbackAdManager if that returns null.
 */
package app.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import app.ads.AdapterCreator;
import app.ads.Callback2;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.dynamic.zze;

public final class BannerAdManagerCreator extends CreatorBase.Creator {
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final Context context;
    public final CreatorBase creator;
    public final AdapterCreator listener;

    public BannerAdManagerCreator(CreatorBase creatorBase, Context context, AdSizeParcel adSizeParcel, String str, Callback2 callback2) {
        // The qualified super call binds this inner Creator to the given CreatorBase instance,
        // which is also kept in creator for createFallback.
        creatorBase.super();
        this.creator = creatorBase;
        this.context = context;
        this.adSize = adSizeParcel;
        this.adUnitId = str;
        this.listener = callback2;
    }

    @Override
    public final Object createWithRemote(RemoteAdManagerCreator ad) throws RemoteException {
        return createRemoteManager(ad);
    }

    @Override
    public final Object createFallback() {
        AdManagerProxy createAdManager = this.creator.adManagerCreator.createAdManager(this.context, this.adSize, this.adUnitId, this.listener, 1);
        if (createAdManager != null) {
            return createAdManager;
        }
        // The fallback is reported under the label "banner" before FallbackAdManager is returned,
        // so createFallback never returns null.
        CreatorBase.reportFallback(this.creator, this.context, "banner");
        return new FallbackAdManager();
    }

    public final AdManagerProxy createRemoteManager(RemoteAdManagerCreator ad) throws RemoteException {
        return ad.createBannerAdManager(zze.zzac(this.context), this.adSize, this.adUnitId, this.listener, 9452000);
    }
}
