/*
 * Builds a new MyAdsPresenter on each get call, taking each of its six dependencies from its own
 * javax.inject provider at that moment.
 */
package myads;

import android.content.Context;

import javax.inject.Provider;

import modules.ContextModule;
import modules.UserModule;

import app.network.AppPreferences;

import repository.AdActionRepository;
import repository.AdListRepository;
import repository.AdRepositoryModule;
import repository.AutoPushRepository;
import repository.AutoPushRepositoryModule;

import app.tracking2.AnalyticsTracker;

public final class MyAdsPresenterFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<AppPreferences> userManagerProvider;
    public final Provider<AnalyticsTracker> trackerProvider;
    public final Provider<AdListRepository> adRepositoryProvider;
    public final Provider<AutoPushRepository> autoPushRepositoryProvider;
    public final Provider<AdActionRepository> adActionRepositoryProvider;

    /**
     * The context, user and repository modules are stored in provider fields, so each must itself
     * be a Provider of that field's type.
     */
    public MyAdsPresenterFactory(ContextModule contextProvider, UserModule userManagerProvider, Provider trackerProvider,
                                 AdRepositoryModule adRepositoryProvider, AutoPushRepositoryModule autoPushRepositoryProvider, Provider adActionRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.userManagerProvider = userManagerProvider;
        this.trackerProvider = trackerProvider;
        this.adRepositoryProvider = adRepositoryProvider;
        this.autoPushRepositoryProvider = autoPushRepositoryProvider;
        this.adActionRepositoryProvider = adActionRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: every call resolves all six providers again and returns a fresh
        // presenter.
        return new MyAdsPresenter(contextProvider.get(), userManagerProvider.get(), trackerProvider.get(), adRepositoryProvider.get(), autoPushRepositoryProvider.get(), adActionRepositoryProvider.get());
    }
}
