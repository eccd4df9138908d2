/*
 * Flat-map step for pages of ads: it checks the answer, rewrites every ad's thumbnail URL for the
 * list image width, and emits the same response object.
 */
package mapping;

import api.ApiException;

import app.ad.repository.AdSource;

import ads.AdListResponse;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Passes a successful page of ads on with each thumbnail URL sized for the list image; an
 * unsuccessful answer becomes an ApiException error.
 */
public final class AdsResultFunction implements Func1<AdListResponse, Observable<AdListResponse>> {

    public final AdSource source;

    public AdsResultFunction(AdSource source) {
        this.source = source;
    }

    @Override
    public final Observable<AdListResponse> call(final AdListResponse response) {
        // A failed answer and a successful one without a result both fail; the flag tells
        // ApiException whether the result was missing.
        if (!response.isSuccess() || !response.hasResult()) {
            return Observable.error(new ApiException(response, !response.hasResult()));
        }
        // getDimension already converts the dimension to pixels; the value is truncated to int, so
        // 180.6 px becomes 180.
        final int imageWidth = (int) source.context.getResources().getDimension(R.dimen.explore_list_image_width);
        // Thumbnails are changed in place on the ads of this response, which is then emitted as it
        // is.
        for (final AdResult ad : response.getResult().getAds()) {
            ad.updateThumbnailUrl(imageWidth);
        }
        return Observable.just(response);
    }
}
