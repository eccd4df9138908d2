package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import android.widget.TextView;

import app.common.ResultCallback;
import app.serviceresult.ClickCountResult;

/**
 * Observes result for getting clicks.
 */
public final class OfferClicksObserver implements ResultCallback<ClickCountResult> {

  public final AbstractAdDetailFragment fragment;
  
  public OfferClicksObserver(final AbstractAdDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  /**
   * Stores the click count on the ad and shows it.
   *
   * @param clicks the result.
   */
    @Override
    public final void onResult(ClickCountResult clicks) {
      String offerClicks = clicks.value;

      // The count is stored on the ad even when the view is gone. The text view may be null once
      // the fragment's views are unbound.
      fragment.adResult.clickCount = offerClicks;

      TextView offerClicksContent = fragment.offerClicksContent;
      if (offerClicksContent != null) {
        offerClicksContent.setText(offerClicks);
      }
    }
    
}
