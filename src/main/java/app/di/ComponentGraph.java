/*
 * Wires two lazily built, memoized providers from an AppComponent: one for ContactMenuPresenter
 * and one for LocationHelper. Each nested provider class forwards get() to a single AppComponent
 * accessor and fails with a NullPointerException if that accessor returns null. The constructor
 * creates these forwarding providers first and hands them to the factories, which call them only
 * when the outer provider is first asked for an instance.
 */
package app.di;

import java.util.Objects;
import android.content.Context;


import app.account.SubscriptionHolderFactory;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;

import di.AppComponent;

import dagger.internal.DoubleCheck;

import advertise.presenter.ContactMenuPresenter;
import advertise.presenter.ContactMenuPresenterFactory;
import advertise.presenter.LocationHelper;
import advertise.presenter.LocationHelperFactory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class ComponentGraph {
    public final AppComponent appComponent;
    /**
     * Wrapped in DoubleCheck, so the first get() builds the presenter and later calls return that
     * same instance.
     */
    public Provider<ContactMenuPresenter> contactMenuPresenterProvider;
    public Provider<LocationHelper> locationHelperProvider;

    public ComponentGraph(AppComponent appComponent) {
        this.appComponent = appComponent;
        // Creating the forwarding providers touches nothing in the component yet; each lookup
        // happens inside its get().
        SettingsProvider settingsProvider = new SettingsProvider(appComponent);
        InboxServiceProvider inboxServiceProvider = new InboxServiceProvider(appComponent);
        AccountProvider accountProvider = new AccountProvider(appComponent);
        ApiProvider accountServiceProvider = new ApiProvider(appComponent);
        // Providers are created before the factories that take them. accountServiceProvider
        // supplies the TeldetecJsonApi.
        SubscriptionHolderFactory subscriptionHolderFactory = new SubscriptionHolderFactory(accountServiceProvider);
        this.contactMenuPresenterProvider = DoubleCheck.provider(new ContactMenuPresenterFactory(settingsProvider, inboxServiceProvider, accountProvider, subscriptionHolderFactory));
        ContextProvider contextProvider = new ContextProvider(appComponent);
        // The same Context provider fills both factory parameters, so both resolve to
        // appComponent.context().
        this.locationHelperProvider = DoubleCheck.provider(new LocationHelperFactory(contextProvider, contextProvider));
    }

    /**
     * Returns the component's Context on every get(), with no caching at this level.
     */
    public static final class ContextProvider implements Provider {
        public final AppComponent appComponent;

        public ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            Context context = this.appComponent.context();
            // A null from the component fails here with a NullPointerException rather than
            // reaching the factory.
            Objects.requireNonNull(context);
            return context;
        }
    }

    public static final class ApiProvider implements Provider {
        public final AppComponent appComponent;

        public ApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            TeldetecJsonApi api = this.appComponent.api();
            Objects.requireNonNull(api);
            return api;
        }
    }

    /**
     * get() yields the component's AnalyticsTracker; it is passed as ContactMenuPresenterFactory's
     * third argument.
     */
    public static final class AccountProvider implements Provider {
        public final AppComponent appComponent;

        public AccountProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AnalyticsTracker tracker = this.appComponent.tracker();
            Objects.requireNonNull(tracker);
            return tracker;
        }
    }

    /**
     * get() yields the component's PhoneLinkifier, passed as the factory's second argument.
     */
    public static final class InboxServiceProvider implements Provider {
        public final AppComponent appComponent;

        public InboxServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            PhoneLinkifier linkifier = this.appComponent.phoneLinkifier();
            Objects.requireNonNull(linkifier);
            return linkifier;
        }
    }

    /**
     * get() yields the component's AppPreferences, passed as the factory's first argument.
     */
    public static final class SettingsProvider implements Provider {
        public final AppComponent appComponent;

        public SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AppPreferences preferences = this.appComponent.preferences();
            Objects.requireNonNull(preferences);
            return preferences;
        }
    }
}
