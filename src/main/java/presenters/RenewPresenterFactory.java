/*
 * Builds a RenewPresenter from three providers, calling each provider's get() on every get() of
 * its own.
 */
package presenters;

import app.tracking2.AnalyticsTracker;

import javax.inject.Provider;

import repository.AdActionRepository;

import upsellapi.UpsellOptionsApiHolder;

/**
 * Builds a new RenewPresenter on each get().
 */
public final class RenewPresenterFactory implements Provider<RenewPresenter> {

    public final Provider<AnalyticsTracker> trackerProvider;
    public final Provider<UpsellOptionsApiHolder> adRepositoryProvider;
    /**
     * This is a raw Provider, so its type is not checked at compile time: get() below casts the
     * value to AdActionRepository and throws ClassCastException if the provider yields anything
     * else.
     */
    public final Provider adActionRepositoryProvider;

    public RenewPresenterFactory(Provider<AnalyticsTracker> trackerProvider,
                                 Provider<UpsellOptionsApiHolder> adRepositoryProvider,
                                 Provider adActionRepositoryProvider) {
        this.trackerProvider = trackerProvider;
        this.adRepositoryProvider = adRepositoryProvider;
        this.adActionRepositoryProvider = adActionRepositoryProvider;
    }

    @Override
    public RenewPresenter get() {
        // Each call makes a fresh presenter, so state such as view or autoPush is never shared
        // between two gets.
        return new RenewPresenter(trackerProvider.get(), adRepositoryProvider.get(),
                (AdActionRepository) adActionRepositoryProvider.get());
    }
}
