/*
 * Observes the stream that deletes the selected saved search and updates the search screen when it
 * ends. Emitted items are ignored; completion announces the removal, clears the selection in the
 * presenter and in settings and turns the save icon off, while an error shows the server's message
 * or a generic one.
 */
package app.navigation2;

import api.ApiException;
import rx.Observer;
import android.text.TextUtils;

import at.laendleanzeiger.kleinanzeigen.R;

import events.WatchListRemoveEvent;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;


public final class SavedSearchDeleteCallback implements Observer {


    public final SearchResultsPresenter presenter;


    public SavedSearchDeleteCallback(SearchResultsPresenter pres) {
        presenter = pres;
    }


    @Override
    public final void onCompleted() {
        // The event is built before the id is reset to -1, so it carries the id of the search that
        // was just deleted.
        WatchListRemoveEvent x = new WatchListRemoveEvent(presenter.selectedSavedSearchId);
        presenter.eventBus.post(x);
        presenter.selectedSavedSearchId = -1L;
        presenter.settings.clearSelectedSavedSearchServer();
        ((AbstractSearchResultsFragment) presenter.view).setSearchSaveIcon(false);
    }


    @Override
    public final void onNext(Object obj) {
        /* ignore. */
    }


    @Override
    public final void onError(Throwable err) {
        String errorMsg = null;
        if (err instanceof ApiException) {
            errorMsg = ((ApiException) err).errorMessage;
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = presenter.context.getString(R.string.common_error_trylater_message);
        }
        ((AbstractSearchResultsFragment) presenter.view).showSnackbarMessage(errorMsg);
    }
}
