/*
 * Creates the search ad manager by the same two paths as the banner creator, but with no listener.
 * The remote call omits it, and the fallback passes null and type code 3 to AdManagerCreator. If
 * that returns null, the fallback is reported under "search" and FallbackAdManager is returned.
 */
package app.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.dynamic.zze;

public final class SearchAdManagerCreator extends CreatorBase.Creator {
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final Context context;
    public final CreatorBase creator;

    public SearchAdManagerCreator(CreatorBase creatorBase, Context context, AdSizeParcel adSizeParcel, String str) {
        // The qualified super call binds this inner Creator to the given CreatorBase, which is
        // kept in creator for the fallback.
        creatorBase.super();
        this.creator = creatorBase;
        this.context = context;
        this.adSize = adSizeParcel;
        this.adUnitId = str;
    }

    @Override
    public final Object createWithRemote(RemoteAdManagerCreator ad) throws RemoteException {
        return createRemoteManager(ad);
    }

    @Override
    public final Object createFallback() {
        AdManagerProxy createAdManager = this.creator.adManagerCreator.createAdManager(this.context, this.adSize, this.adUnitId, null, 3);
        if (createAdManager != null) {
            return createAdManager;
        }
        CreatorBase.reportFallback(this.creator, this.context, "search");
        // Returning a FallbackAdManager here means createFallback never yields null.
        return new FallbackAdManager();
    }

    public final AdManagerProxy createRemoteManager(RemoteAdManagerCreator ad) throws RemoteException {
        return ad.createSearchAdManager(zze.zzac(this.context), this.adSize, this.adUnitId, 9452000);
    }
}
