package app.ad.repository;

import android.net.Uri;

import app.serviceresult.ServiceResultBase;

import errors.ApiException;

import singles.SuccessResult;

import observe.UnObserveResult;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

import subscriber.RxSingles;

import functions.Transform;

/**
 * The local favourite row is deleted only after the server confirms the un-observe. On failure the
 * row stays and the chain ends with an ApiException.
 */
public final class RemoveFavouriteFunction implements Transform {

    public final AdWatchHolder holder;
    public final String adNumber;

    public RemoveFavouriteFunction(AdWatchHolder holder, final String adNumber) {
        this.holder = holder;
        this.adNumber = adNumber;
    }

    @Override
    public final Object call(final Object serviceResult) {
        final ServiceResultBase serviceResultBase = (UnObserveResult) serviceResult;
        if (serviceResultBase.isSuccess()) {
            // removes the locally stored favourite entry of this ad
            final String[] selectionArgs = {"1", adNumber};
            final Uri uri = TeldetecProvider.ADS_URI;
            holder.adCache.contentResolver.delete(uri, "favourite = ? AND adnumber = ?", selectionArgs);
            return new SuccessResult<>(serviceResultBase);
        }
        return RxSingles.error(new ApiException(serviceResultBase));
    }
}
