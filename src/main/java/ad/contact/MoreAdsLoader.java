package ad.contact;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import app.account.UserCredentials;
import app.ad.repository.AdSource;
import app.ad.repository.AdsLoadCall;
import app.ads4.MoreAdsView;
import app.network.AppPreferences;
import app.response.AdResult2;
import rx.android.schedulers.AndroidSchedulers;
import subscriber.RequestHandle;
import subscriber.ResultObserver;
import subscriber.RxSingles;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * Loads a seller's further ads in pages of 20, appending each page to the view.
 */
public final class MoreAdsLoader {

    public RequestHandle subscription;
    public MoreAdsView view;

    public AdSource repository;
    public int page = 1;
    public int loadedCount;
    public boolean hasMore;
    public boolean loading;

    public final void loadAds(final String sellerMarker, boolean initial) {
        // An initial load cancels a running request so the loading guard below cannot drop it.
        // Non-initial calls made while loading are ignored.
        if (initial && loading) {
            // cancel ongoing request
            if (subscription != null && !subscription.isCancelled()) {
                subscription.cancel();
            }

            loading = false;
            view.setLoading(false);
        }

        if (loading) {
            return;
        }

        loading = true;
        if (initial) {
            // Only page and count restart here; ads already in the view are not cleared.
            page = 1;
            loadedCount = 0;
        }

        view.setLoading(true);

        AppPreferences preferences = repository.preferences;
        String login;
        String token;
        // Credentials are sent only when logged in, otherwise login and token are null.
        if (preferences.isLoggedIn()) {
            UserCredentials credentials = preferences.getUserCredentials();
            login = credentials.login;
            token = credentials.token;
        } else {
            login = null;
            token = null;
        }
        String clientId = preferences.getClientId();

        subscription =
            RxSingles.from(new AdsLoadCall(repository, sellerMarker, page, 20, clientId, login, token)).runOn(Schedulers.io()).deliverOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<AdResult2>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    // Page is not advanced, so the next call retries the same page.
                    view.setLoading(false);
                    loading = false;
                }

                @Override
                public void onResult(final AdResult2 result) {
                    view.setLoading(false);

                    final ArrayList<AdResult> moreAds = result.getResult().getAds();
                    view.addAds(moreAds);

                    loadedCount += moreAds.size();
                    int total = result.getResult().getTotalCount();
                    // check if more should be loaded
                    hasMore = loadedCount < total;

                    page++;

                    loading = false;
                }
            });
    }
}
