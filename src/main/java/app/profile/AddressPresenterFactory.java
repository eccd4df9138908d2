/*
 * Injection provider that builds a new AddressPresenter on each get call from its three providers.
 * The providers are passed in raw, so a provider that gives the wrong type fails with a
 * ClassCastException only when get passes its value to the constructor.
 */
package app.profile;

import javax.inject.Provider;

import app.geo.loader.GeoInfoLoaderContext;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;

import app.events.EventSendTask;

public final class AddressPresenterFactory implements Provider {

    public final Provider<AppPreferences> repositoryProvider;
    public final Provider<AnalyticsTracker> preferencesProvider;
    public final Provider<GeoInfoLoaderContext> geoServiceProvider;

    public AddressPresenterFactory(Provider repositoryProvider,
                            Provider preferencesProvider,
                            Provider geoServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.geoServiceProvider = geoServiceProvider;
    }

    @Override
    public final Object get() {
        // Arguments are taken in constructor order: repositoryProvider, then preferencesProvider,
        // then geoServiceProvider.
        return new AddressPresenter(
                repositoryProvider.get(),
                preferencesProvider.get(),
                geoServiceProvider.get());
    }
}
