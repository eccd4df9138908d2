package de.teldetec.kleinanzeigen.addetail.presentation.view.fragment;

import api.ApiException;
import events.WatchListChangedEvent;
import responses.UnobserveResponse;

/**
 * Observes the result of removing an ad from the favorites.
 */
public final class FavoriteResultObserver implements rj.c_2 {

  public final AbstractAdDetailFragment fragment;

  public FavoriteResultObserver(final AbstractAdDetailFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void a() {

  }

  @Override
  public final void onError(final Throwable throwable) {
    ApiException remoteApiException = null;
    String errorMessage = null;
    // Only an ApiException carries a server message. Any other error shows the error with a null
    // message.
    if (throwable instanceof ApiException) {
      remoteApiException = (ApiException) throwable;
      errorMessage = remoteApiException.errorMessage;
    }
    AbstractAdDetailFragment.showUnobserveError(fragment, errorMessage);
  }
  
  @Override
  public final void d(final Object unobserveResponse) {
    UnobserveResponse unobserveServiceResponse = (UnobserveResponse) unobserveResponse;

    // On success the bookmark is cleared locally and a WatchListChangedEvent is posted, so lists
    // holding this ad can refresh its row.
    if (unobserveServiceResponse.isSuccessful()) {
      fragment.buttonFavorite.setEnabled(true);
      fragment.adResult.setBookmarked(false);
      fragment.eventBus.g(new WatchListChangedEvent(fragment.adResult, false));
    } else {
      AbstractAdDetailFragment.showUnobserveError(fragment, null);
    }
  }
  
}
