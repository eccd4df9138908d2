/*
 * Sends an ad request through a loader wrapper. It first calls a() if the wrapper's field f is
 * null, then passes a parcel built from the context and request to f. If f accepts it, a value
 * from the request is copied into the wrapper. A RemoteException is logged, not thrown.
 */
package app.ads5;

import android.content.Context;
import android.os.RemoteException;

import app.ads.o9_2;

import app.ads.internal.i0_2;
import app.ads.internal.s_2;

public final class AdLoaderRunner {
    public final u4.g_2 adLoader;

    public AdLoaderRunner(Context context) {
        this.adLoader = new u4.g_2(context);
    }

    public final void loadAd(AdRequestConfig config) {
        u4.e_2 adRequestParcel = config.request;
        u4.g_2 adLoader = this.adLoader;
        try {
            if (adLoader.f == null) {
                adLoader.a();
            }
            i0_2 managerProxy = adLoader.f;
            Context context = adLoader.b;
            // Field d is updated only when b0 returns true; a RemoteException from either call
            // skips the update.
            if (managerProxy.b0(s_2.a(context, adRequestParcel))) {
                adLoader.a.d = adRequestParcel.f;
            }
        } catch (RemoteException e) {
            o9_2.i("Failed to load ad.", e);
        }

    }

}
