/*
 * Each small module-backed provider reads one object from di.AppComponent on every get() and
 * throws NullPointerException if the module returns null. The constructor feeds these providers
 * into service and presenter factories, and wraps each presenter factory with
 * DoubleCheckProvider.wrapProvider. The shown provider classes query the module only inside get(),
 * never while the graph is being built.
 */
package app.injection3;

import java.util.Objects;
import android.content.Context;


import app.account.AccountServiceFactory;
import app.account.CustCenterAuthServiceFactory;
import app.account.NewsletterServiceFactory;
import app.account.SubscriptionHolderFactory;
import app.account.SubscriptionServiceFactory;
import app.contacts.mapping.ContactMapperProvider;
import app.geo.loader.GeoApiProvider;
import app.inject.DoubleCheckProvider;
import app.injection2.SessionData;
import app.injection2.SessionDataFactory;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;
import app.profile.AddressPresenter;
import app.profile.AddressPresenterFactory;
import app.profile.ContactsPresenter;
import app.profile.ContactsPresenterFactory;
import app.profile.PhoneNumberEditPresenter;
import app.profile.PhoneNumberEditPresenterFactory;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

import app.events.EventSendTask;

import app.phone.PhoneServiceProvider;

import app.contacts.ContactServiceProvider;

/**
 * The profile screens' graph over the root graph (di.AppComponent). Builds the providers once, in
 * the constructor.
 */
public final class AppComponent {

	public Provider<ContactsPresenter> contactsPresenterProvider;
	public Provider<AddressPresenter> addressPresenterProvider;
	public PhoneLinkifierProvider phoneLinkifierProvider;
	public AppPreferencesProvider preferencesProvider;
	public Provider<PhoneNumberEditPresenter> phoneNumberEditPresenterProvider;
	/**
	 * Supplies SessionData from SessionDataFactory, built over preferences, tracker, subscription
	 * service and account service.
	 */
	public Provider<SessionData> privacyPresenterProvider;
	public AnalyticsTrackerProvider trackerProvider;
	public ApiProvider apiProvider;

	/**
	 * Order matters: the preferences, linkifier and API providers must exist before the factories
	 * below take them, and the tracker provider must exist before the contacts presenter factory.
	 */
	public AppComponent(di.AppComponent module) {
		preferencesProvider = new AppPreferencesProvider(module);
		phoneLinkifierProvider = new PhoneLinkifierProvider(module);
		apiProvider = new ApiProvider(module);
		// The phone and contact services are both fed by the same ApiProvider instance.
		PhoneServiceProvider phoneServiceProvider = new PhoneServiceProvider(apiProvider);
		ContactServiceProvider contactServiceProvider = new ContactServiceProvider(apiProvider, ContactMapperProvider.Holder.INSTANCE);
		phoneNumberEditPresenterProvider = DoubleCheckProvider.wrapProvider(new PhoneNumberEditPresenterFactory(preferencesProvider, phoneLinkifierProvider, phoneServiceProvider, contactServiceProvider));
		trackerProvider = new AnalyticsTrackerProvider(module);
		contactsPresenterProvider = DoubleCheckProvider.wrapProvider(new ContactsPresenterFactory(preferencesProvider, phoneLinkifierProvider, trackerProvider,new SubscriptionHolderFactory(apiProvider), new NewsletterServiceFactory(apiProvider), new CustCenterAuthServiceFactory(apiProvider)));
		// Raw context provider, used only by the EventSendTask given to the address presenter
		// factory.
		Provider provider = new ContextProvider(module);
		// The address factory gets an EventSendTask built from the context provider, the shared
		// geo API instance and the API provider.
		addressPresenterProvider = DoubleCheckProvider.wrapProvider(new AddressPresenterFactory(preferencesProvider, trackerProvider, new EventSendTask(provider, GeoApiProvider.GeoApiProviderHolder.INSTANCE, apiProvider, 1)));
		privacyPresenterProvider = DoubleCheckProvider.wrapProvider(new SessionDataFactory(preferencesProvider, trackerProvider, new SubscriptionServiceFactory(apiProvider), new AccountServiceFactory(apiProvider)));
	}

	/**
	 * Reads the web API from the module on every get(); nothing is cached here.
	 */
	public static final class ApiProvider implements Provider {

		public final di.AppComponent module;

		public ApiProvider(di.AppComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			TeldetecJsonApi api = module.api();
			// requireNonNull turns a missing binding into an immediate NullPointerException from
			// get(), instead of a null reaching a factory.
			Objects.requireNonNull(api);
			return api;
		}
	}

	/**
	 * Reads the phone linkifier from the module on each get().
	 */
	public static final class PhoneLinkifierProvider implements Provider {

		public final di.AppComponent module;

		public PhoneLinkifierProvider(di.AppComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			PhoneLinkifier linkifier = module.phoneLinkifier();
			Objects.requireNonNull(linkifier);
			return linkifier;
		}
	}

	/**
	 * Reads the tracker from the module on each get().
	 */
	public static final class AnalyticsTrackerProvider implements Provider {

		public final di.AppComponent module;

		public AnalyticsTrackerProvider(di.AppComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			AnalyticsTracker tracker = module.tracker();
			Objects.requireNonNull(tracker);
			return tracker;
		}
	}

	/**
	 * Reads the Android context from the module on every get() and rejects null the same way.
	 */
	public static final class ContextProvider implements Provider {

		public final di.AppComponent module;

		public ContextProvider(di.AppComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			Context context = module.context();
			Objects.requireNonNull(context);
			return context;
		}
	}

	/**
	 * Reads the app preferences from the module on every get(); the preferences provider is shared
	 * by all four presenter factories.
	 */
	public static final class AppPreferencesProvider implements Provider {

		public final di.AppComponent module;

		public AppPreferencesProvider(di.AppComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			AppPreferences preferences = module.preferences();
			Objects.requireNonNull(preferences);
			return preferences;
		}
	}
}
