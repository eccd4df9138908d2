/*
 * Holds the upsell screen's state: the view, ad number, subscription and whether upsell is
 * enabled. It also keeps the repository and preferences it was built with, plus the default
 * EventBus.
 */
package advertise.presenter;

import rx.Subscription;
import repository.AdListRepository;
import contract.UpsellCallbacks;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.greenrobot.event.EventBus;
import app.network.AppPreferences;

public final class UpsellPresenter
{
   public final AppPreferences preferences;
   public final AdListRepository upsellRepository;
   public final EventBus eventBus;
   public Subscription subscription;
   public UpsellCallbacks view;
   public String adNumber;
   public boolean upsellEnabled;
   
   public UpsellPresenter(final AppPreferences preferences, final AdListRepository upsellRepository) {
      super();
      this.preferences = preferences;
      this.upsellRepository = upsellRepository;
      this.eventBus = EventBus.getDefault();
   }
   
   /**
    * Back navigation is allowed when upsell is enabled, or when the launching intent set
    * enableBackNavigation, which defaults to false.
    */
   public final boolean canNavigateBack() {
      return this.upsellEnabled || ((AdvertiseUpsellActivity)this.view).getIntent().getBooleanExtra("AdvertiseUpsellActivity.enableBackNavigation", false);
   }
}
