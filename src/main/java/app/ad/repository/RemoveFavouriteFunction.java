/*
 * Handles the response to un-observing an ad. On success it deletes the ad's favourite row from
 * the ads content URI and passes the response on. Otherwise it ends the chain with an ApiException
 * that carries the response.
 */
package app.ad.repository;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import android.net.Uri;

import app.serviceresult.ServiceResultBase;



import observe.UnobserveAdResponse;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;



public final class RemoveFavouriteFunction implements Func1 {

    public final AdWatchHolder holder;
    public final String adNumber;

    public RemoveFavouriteFunction(AdWatchHolder holder, final String adNumber) {
        this.holder = holder;
        this.adNumber = adNumber;
    }

    @Override
    public final Object call(final Object serviceResult) {
        final ServiceResultBase serviceResultBase = (UnobserveAdResponse) serviceResult;
        if (serviceResultBase.isSuccess()) {
            // removes the locally stored favourite entry of this ad
            final String[] selectionArgs = {"1", adNumber};
            final Uri uri = TeldetecProvider.ADS_URI;
            // Arguments fill the placeholders in order, favourite = "1" and adnumber = this ad.
            // The count of deleted rows is ignored, so success is passed on even when no row
            // matched.
            holder.adCache.contentResolver.delete(uri, "favourite = ? AND adnumber = ?", selectionArgs);
            return Observable.just(serviceResultBase);
        }
        return Observable.error(new ApiException(serviceResultBase));
    }
}
