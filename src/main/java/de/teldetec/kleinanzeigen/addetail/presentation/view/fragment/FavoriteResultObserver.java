/*
 * Handles the response to removing an ad from the favorites. A successful response re-enables the
 * favorite button, marks the ad as not bookmarked and posts a WatchListChangedEvent so open lists
 * redraw that row. An unsuccessful response or a stream error shows the unobserve error instead.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import rx.Observer;
import api.ApiException;
import events.WatchListChangedEvent;
import observe.UnobserveAdResponse;

/**
 * Observes the result of removing an ad from the favorites.
 */
public final class FavoriteResultObserver implements Observer {

  public final AbstractAdDetailFragment fragment;

  public FavoriteResultObserver(final AbstractAdDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onCompleted() {

  }

  @Override
  public final void onError(final Throwable throwable) {
    ApiException remoteApiException = null;
    String errorMessage = null;
    // Only an ApiException carries a server message; any other throwable passes a null message.
    if (throwable instanceof ApiException) {
      remoteApiException = (ApiException) throwable;
      errorMessage = remoteApiException.errorMessage;
    }
    AbstractAdDetailFragment.showUnobserveError(fragment, errorMessage);
  }
  
  @Override
  public final void onNext(final Object unobserveResponse) {
    // Expects an UnobserveAdResponse; any other type throws ClassCastException.
    UnobserveAdResponse unobserveServiceResponse = (UnobserveAdResponse) unobserveResponse;

    if (unobserveServiceResponse.isSuccess()) {
      fragment.buttonFavorite.setEnabled(true);
      fragment.adResult.setBookmarked(false);
      fragment.eventBus.post(new WatchListChangedEvent(fragment.adResult, false));
    } else {
      AbstractAdDetailFragment.showUnobserveError(fragment, null);
    }
  }
  
}
