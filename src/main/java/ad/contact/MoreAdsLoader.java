/*
 * Loads a seller's ads in pages of 20 and appends each page to a MoreAdsView. Each request runs on
 * the io scheduler and reports on the Android main thread. The loading flag blocks overlapping
 * calls, while an initial call cancels any request under way and restarts from page 1. Each
 * success adds the page size to loadedCount, sets hasMore by comparing with the server total and
 * moves page on.
 */
package ad.contact;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import account.UserCredentials;
import app.ad.repository.AdSource;
import app.ad.repository.AdsLoadCall;
import app.ads4.MoreAdsView;
import app.network.AppPreferences;
import ads.AdListResponse;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public final class MoreAdsLoader {

    public Subscription subscription;
    public MoreAdsView view;

    public AdSource repository;
    public int page = 1;
    public int loadedCount;
    public boolean hasMore;
    public boolean loading;

    public final void loadAds(final String sellerMarker, boolean initial) {
        if (initial && loading) {
            // cancel ongoing request
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            loading = false;
            view.setLoading(false);
        }

        if (loading) {
            return;
        }

        loading = true;
        if (initial) {
            page = 1;
            loadedCount = 0;
        }

        view.setLoading(true);

        // Logged-in users send customer number and security key; otherwise both are null and only
        // the device id identifies the client.
        AppPreferences preferences = repository.authProvider;
        String login;
        String token;
        if (preferences.isLoggedIn()) {
            UserCredentials credentials = preferences.getUserCredentials();
            login = credentials.customerNumber;
            token = credentials.securityKey;
        } else {
            login = null;
            token = null;
        }
        String clientId = preferences.getDeviceId();

        subscription =
            Observable.defer(new AdsLoadCall(repository, sellerMarker, page, 20, clientId, login, token)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AdListResponse>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // page is not advanced on error, so the next call asks for the same page
                    // again.
                    view.setLoading(false);
                    loading = false;
                }

                @Override
                public void onNext(final AdListResponse result) {
                    view.setLoading(false);

                    final ArrayList<AdResult> moreAds = result.getResult().getAds();
                    view.addAds(moreAds);

                    loadedCount += moreAds.size();
                    int total = result.getResult().getTotalCount();
                    // check if more should be loaded
                    hasMore = loadedCount < total;

                    // Example: with a total of 45, after pages 1 and 2 loadedCount is 40 < 45 and
                    // hasMore is true; page 3 brings 5, 45 < 45 fails and hasMore becomes false.
                    // loadAds itself does not check hasMore.
                    page++;

                    loading = false;
                }
            });
    }
}
