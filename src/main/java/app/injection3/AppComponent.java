package app.injection3;

import android.content.Context;

import androidx.lifecycle.k0;

import app.account.AccountServiceFactory;
import app.account.CustCenterAuthServiceFactory;
import app.account.NewsletterServiceFactory;
import app.account.SubscriptionHolderFactory;
import app.account.SubscriptionServiceFactory;
import app.contacts.mapping.ContactMapper;
import app.core.CoreComponent;
import app.geo.loader.GeoApiProvider;
import app.inject.DoubleCheckProvider;
import app.injection2.SessionData;
import app.injection2.SessionDataFactory;
import app.network.AppPreferences;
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
 * Builds the providers once, in the constructor. Each field's generic type, not its name, tells
 * what it supplies.
 */
public final class AppComponent {

	public Provider<ContactsPresenter> adRepositoryProvider;
	public Provider<AddressPresenter> messageRepositoryProvider;
	public SessionProvider userRepositoryProvider;
	public PreferencesProvider sessionRepositoryProvider;
	public Provider<PhoneNumberEditPresenter> searchProvider;
	public Provider<SessionData> inboxProvider;
	public SettingsProvider settingsRepositoryProvider;
	public ApiProvider apiRepositoryProvider;

	/**
	 * Order matters: the preferences, session and API providers must exist before the factories
	 * below take them, and settings must exist before the contacts presenter factory.
	 */
	public AppComponent(CoreComponent module) {
		sessionRepositoryProvider = new PreferencesProvider(module);
		userRepositoryProvider = new SessionProvider(module);
		apiRepositoryProvider = new ApiProvider(module);
		// Phone and contact service providers stay local; only the phone-number edit presenter
		// factory uses them.
		PhoneServiceProvider phoneServiceProvider = new PhoneServiceProvider(apiRepositoryProvider);
		ContactServiceProvider contactServiceProvider = new ContactServiceProvider(apiRepositoryProvider, ContactMapper.InstanceHolder.INSTANCE);
		// Only the four presenter and session-data factories are wrapped; the module-backed
		// providers are passed bare.
		searchProvider = DoubleCheckProvider.wrapProvider(new PhoneNumberEditPresenterFactory(sessionRepositoryProvider, userRepositoryProvider, phoneServiceProvider, contactServiceProvider));
		settingsRepositoryProvider = new SettingsProvider(module);
		adRepositoryProvider = DoubleCheckProvider.wrapProvider(new ContactsPresenterFactory(sessionRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider,new SubscriptionHolderFactory(apiRepositoryProvider), new NewsletterServiceFactory(apiRepositoryProvider), new CustCenterAuthServiceFactory(apiRepositoryProvider)));
		// Kept local because only the EventSendTask below needs the context.
		Provider provider = new ContextProvider(module);
		messageRepositoryProvider = DoubleCheckProvider.wrapProvider(new AddressPresenterFactory(sessionRepositoryProvider, settingsRepositoryProvider, new EventSendTask(provider, GeoApiProvider.InstanceHolder.INSTANCE, apiRepositoryProvider, 1)));
		inboxProvider = DoubleCheckProvider.wrapProvider(new SessionDataFactory(sessionRepositoryProvider, settingsRepositoryProvider, new SubscriptionServiceFactory(apiRepositoryProvider), new AccountServiceFactory(apiRepositoryProvider)));
	}

	/**
	 * Asks the module for the API on every get(); nothing is cached in this class.
	 */
	public static final class ApiProvider implements Provider {

		public final CoreComponent module;

		public ApiProvider(CoreComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			TeldetecJsonApi api = module.getApi();
			k0.f(api);
			return api;
		}
	}

	/**
	 * Reads the session from the module on each get().
	 */
	public static final class SessionProvider implements Provider {

		public final CoreComponent module;

		public SessionProvider(CoreComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			Object session = module.getSession();
			k0.f(session);
			return session;
		}
	}

	/**
	 * Reads the settings from the module on each get().
	 */
	public static final class SettingsProvider implements Provider {

		public final CoreComponent module;

		public SettingsProvider(CoreComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			Object settings = module.getSettings();
			k0.f(settings);
			return settings;
		}
	}

	/**
	 * Reads the context from the module on each get().
	 */
	public static final class ContextProvider implements Provider {

		public final CoreComponent module;

		public ContextProvider(CoreComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			Context context = module.getContext();
			k0.f(context);
			return context;
		}
	}

	/**
	 * Reads the preferences from the module on each get().
	 */
	public static final class PreferencesProvider implements Provider {

		public final CoreComponent module;

		public PreferencesProvider(CoreComponent module) {
			this.module = module;
		}

		@Override
        public final Object get() {
			AppPreferences preferences = module.getPreferences();
			k0.f(preferences);
			return preferences;
		}
	}
}
