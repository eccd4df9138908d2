/*
 * Same two creation paths as the banner creator, for interstitials. createWithRemote calls
 * createInterstitialAdManager, while createFallback passes type code 2 to AdManagerCreator. If
 * that returns null, the fallback is reported under "interstitial" and FallbackAdManager is
 * returned.
 */
package app.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import app.ads.AdapterCreator;
import app.ads.Callback2;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.dynamic.zze;

public final class InterstitialAdManagerCreator extends CreatorBase.Creator {
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final Context context;
    public final CreatorBase creator;
    public final AdapterCreator listener;

    public InterstitialAdManagerCreator(CreatorBase creatorBase, Context context, AdSizeParcel adSizeParcel, String str, Callback2 callback2) {
        // The qualified super call ties this inner Creator to the given CreatorBase; the same
        // instance is kept in creator for the fallback path.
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
        // A null here means AdManagerCreator failed and logged the failure; only then is the
        // fallback reported and a FallbackAdManager returned.
        AdManagerProxy createAdManager = this.creator.adManagerCreator.createAdManager(this.context, this.adSize, this.adUnitId, this.listener, 2);
        if (createAdManager != null) {
            return createAdManager;
        }
        CreatorBase.reportFallback(this.creator, this.context, "interstitial");
        return new FallbackAdManager();
    }

    public final AdManagerProxy createRemoteManager(RemoteAdManagerCreator ad) throws RemoteException {
        return ad.createInterstitialAdManager(zze.zzac(this.context), this.adSize, this.adUnitId, this.listener, 9452000);
    }
}
