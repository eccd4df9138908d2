/*
 * Observer for the upsell request that closes AdvertiseUpsellActivity once a result page or an
 * error arrives. onNext sends back the new ad number, the ad URL, the first upsell description and
 * an upsold flag through the activity result. An empty page or an error closes the screen through
 * finishWithSuccess instead.
 */
package advertise.presenter;

import rx.Observer;
import android.app.Activity;
import android.content.Intent;

import app.ads3.AdResultsPage;
import contract.UpsellCallbacks;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

public final class UpsellCallback implements Observer
{
   /**
    * Supplies the view, which every callback casts to AdvertiseUpsellActivity.
    */
   public final UpsellPresenter presenter;
   
   public UpsellCallback(final UpsellPresenter presenter) {
      super();
      this.presenter = presenter;
   }
   
   @Override
   public final void onCompleted() {
   }
   
   @Override
   public final void onError(final Throwable t) {
      // After hiding the progress, an error ends the screen the same way as an empty result.
      final UpsellPresenter presenter = this.presenter;
      ((AdvertiseUpsellActivity)presenter.view).showProgress(false);
      ((AdvertiseUpsellActivity)presenter.view).finishWithSuccess();
   }
   
   @Override
   public final void onNext(final Object o) {
      // Items must be AdResultsPage; any other type throws a ClassCastException.
      final AdResultsPage adResultsPage = (AdResultsPage)o;
      final UpsellPresenter presenter = this.presenter;
      ((AdvertiseUpsellActivity)presenter.view).showProgress(false);
      final List<AdResult> ads = adResultsPage.ads;
      if (ads != null && !ads.isEmpty()) {
         final AdResult adResult = adResultsPage.ads.get(0);
         final UpsellCallbacks view = presenter.view;
         String upsellDescription = null;
         // The description is taken from the first upsell entry and stays null when there is none.
         if (adResult.getAdUpsellList() != null && !adResult.getAdUpsellList().isEmpty()) {
            upsellDescription = adResult.getAdUpsellList().get(0).getDescription();
         }
         final String adNumber = adResult.getAdNumber();
         final String hrefUrl = adResult.getHrefUrl();
         final AdvertiseUpsellActivity advertiseUpsellActivity = (AdvertiseUpsellActivity)view;
         final Intent intent = new Intent();
         intent.putExtra("UpsellResult.newAdNumber", adNumber);
         intent.putExtra("UpsellResult.adUrl", hrefUrl);
         intent.putExtra("UpsellResult.upsell", upsellDescription);
         intent.putExtra("UpsellResult.isUpsold", true);
         // RESULT_OK with these extras is set only for a non-empty page, always from its first ad.
         advertiseUpsellActivity.setResult(Activity.RESULT_OK, intent);
         advertiseUpsellActivity.finish();
      }
      else {
         ((AdvertiseUpsellActivity)presenter.view).finishWithSuccess();
      }
   }
}
