/*
 * Loads a page of the user's observed ads from the API on the IntentService worker thread. It
 * rewrites each ad's thumbnail URL for the list image width, saves the ads to the local ad store
 * and posts the response as a sticky LoadFavoritesEvent. onCreate takes the dependencies from the
 * app component before any intent is handled.
 */
package de.teldetec.kleinanzeigen.service;

import android.app.IntentService;
import android.content.Intent;

import at.laendleanzeiger.kleinanzeigen.R;

import ads.AdListResponse;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractFavoriteAdsFragment;

import di.AppComponent;
import di.AppComponentHolder;

import de.greenrobot.event.EventBus;

import dao.AdDao;

import app.network.AppPreferences;

import app.serviceresult.ServiceResultHolder;

import retrofit.RetrofitError;

public class LoadFavoritesIntentService extends IntentService {

    public LoadFavoritesIntentService() {
        super("LoadFavoritesService");
    }

    public AdDao favoritesStore;
    public TeldetecJsonApi api;

    @Override
    public final void onCreate() {
        super.onCreate();
        final AppComponent appComponent = AppComponentHolder.instance.component;
        favoritesStore = appComponent.adDaoProvider.get();
        api = appComponent.apiProvider.get();

        final AppPreferences accountManager = appComponent.preferencesProvider.get();
    }

    @Override
    public final void onHandleIntent(final Intent intent) {
        // Missing string extras read as null, and count and offset default to 0.
        final String cusNo = intent.getStringExtra("LoadFavoritesService.cusNoExtra");
        final String securityKey = intent.getStringExtra("LoadFavoritesService.securityKeyExtra");
        final String deviceId = intent.getStringExtra("LoadFavoritesService.deviceIdExtra");
        final int count = intent.getIntExtra("LoadFavoritesService.countExtra", 0);
        final int offset = intent.getIntExtra("LoadFavoritesService.offsetExtra", 0);

        final EventBus eventBus = EventBus.getDefault();

        // The event is created before the call, so a sticky event is posted on every path, with
        // result unset when the request throws a RetrofitError.
        final ServiceResultHolder loadFavoritesEvent = new AbstractFavoriteAdsFragment.LoadFavoritesEvent();
        try {
            final AdListResponse adsResult = api.getObservedAds(cusNo, securityKey, deviceId, count, offset);
            if (adsResult.isSuccess()) {
                // getDimension returns pixels as a float, and the cast truncates it, for example
                // 120.7 becomes 120.
                final int thumbnailWidth = (int) getResources().getDimension(R.dimen.explore_list_image_width);
                for (final AdResult ad : adsResult.getResult().getAds()) {
                    ad.updateThumbnailUrl(thumbnailWidth);
                }
                // Only successful responses are saved. An unsuccessful response is still set as
                // the result and posted.
                favoritesStore.saveAds(adsResult.getResult().getAds());
            }
            loadFavoritesEvent.result = adsResult;
        } catch (final RetrofitError e) {
            // the event is posted without a result
        }

        // A sticky post keeps the latest event, so a subscriber that registers later still
        // receives it.
        eventBus.postSticky(loadFavoritesEvent);
    }

}
