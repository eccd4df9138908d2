/*
 * Provider that builds a new ContactMenuPresenter on each get call, pulling its four dependencies
 * from the injected providers at that moment rather than at construction. Because Provider is used
 * raw, get returns Object and callers cast the result.
 */
package advertise.presenter;

import app.account.SubscriptionHolder;
import app.account.SubscriptionHolderFactory;
import app.di.ComponentGraph;
import javax.inject.Provider;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;

public final class ContactMenuPresenterFactory implements Provider
{
   public final Provider<AppPreferences> preferencesProvider;
   public final Provider<PhoneLinkifier> contactTypesProvider;
   public final Provider<AnalyticsTracker> analyticsProvider;
   public final Provider<SubscriptionHolder> contactRepositoryProvider;
   
   /**
    * Each graph provider is stored as a javax.inject.Provider of the matching type, and the
    * argument order mirrors the presenter constructor.
    */
   public ContactMenuPresenterFactory(final ComponentGraph.SettingsProvider preferencesProvider, final ComponentGraph.InboxServiceProvider contactTypesProvider, final ComponentGraph.AccountProvider analyticsProvider, final SubscriptionHolderFactory contactRepositoryProvider) {
      super();
      this.preferencesProvider = preferencesProvider;
      this.contactTypesProvider = contactTypesProvider;
      this.analyticsProvider = analyticsProvider;
      this.contactRepositoryProvider = contactRepositoryProvider;
   }
   
   @Override
   public final Object get() {
      // Every call yields a distinct presenter, so no view or selection state is shared between
      // screens.
      return new ContactMenuPresenter(this.preferencesProvider.get(), this.contactTypesProvider.get(), this.analyticsProvider.get(), this.contactRepositoryProvider.get());
   }
}
