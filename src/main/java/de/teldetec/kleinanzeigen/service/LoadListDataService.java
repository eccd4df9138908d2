/*
 * Loads one page of saved-search results and posts the response as a sticky AdsLoadedEvent on the
 * main thread. It defers a LoadSavedSearchTask onto the io scheduler. Each start overwrites the
 * subscription field, and onDestroy unsubscribes whichever subscription is still live. Both the
 * success path and the error path post an event and stop the service for their own start id.
 */
package de.teldetec.kleinanzeigen.service;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ads.AdListResponse;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import di.AppComponent;
import di.AppComponentHolder;

import de.greenrobot.event.EventBus;

import app.savedsearch.LoadSavedSearchTask;

import app.network.AppPreferences;

import app.serviceresult.ServiceResultHolder;

import retrofit.RetrofitError;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import app.navigation2.SearchResultsPresenter;


public class LoadListDataService extends Service {

    public TeldetecJsonApi api;
    public AppPreferences accountManager;
    public Subscription subscription;

    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        final AppComponent appComponent = AppComponentHolder.instance.component;
        api = appComponent.apiProvider.get();
        accountManager = appComponent.preferencesProvider.get();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // When the extras are absent, page defaults to 0 and the page size to 20.
        final int page = intent.getIntExtra("page", 0);
        final int pageSize = intent.getIntExtra("howMany", 20);

        // defer calls the task only at subscription time, so the loading runs on the io thread and
        // not on the main thread that calls onStartCommand.
        subscription = Observable.defer(new LoadSavedSearchTask(this, page, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdListResponse>() {

                    @Override
                    public void onCompleted() {
                        /* not in use */
                    }

                    @Override
                    public void onNext(final AdListResponse adListResponse) {
                        final ServiceResultHolder adsLoadedEvent = new SearchResultsPresenter.AdsLoadedEvent();
                        adsLoadedEvent.result = adListResponse;
                        EventBus.getDefault().postSticky(adsLoadedEvent);
                        // stopSelf(startId) leaves the service running while a later start is
                        // still loading.
                        stopSelf(startId);
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        // On failure the event is posted with no result set, which sets it apart
                        // from a successful load.
                        final SearchResultsPresenter.AdsLoadedEvent adsLoadedEvent = new SearchResultsPresenter.AdsLoadedEvent();
                        final RetrofitError error = throwable instanceof RetrofitError ? (RetrofitError) throwable : null;
                        EventBus.getDefault().postSticky(adsLoadedEvent);
                        stopSelf(startId);
                    }

                });

        // If the process is killed before stopSelf for this start, the intent is redelivered and
        // the page is loaded again.
        return Service.START_REDELIVER_INTENT;
    }

}
