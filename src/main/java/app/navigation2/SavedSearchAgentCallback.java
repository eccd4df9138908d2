/*
 * Reports the outcome of saving the current search as a search agent on the search results screen.
 * On success the returned server id becomes the presenter's selected saved search in memory and in
 * settings, the view shows a success snackbar and switches the save icon on, a model built from
 * the current settings and given this callback's name is posted on the event bus, and the
 * activation is tracked. On error a message chosen by exception type is shown as a snackbar.
 */
package app.navigation2;

import api.ApiException;
import rx.Observer;
import android.text.TextUtils;

import at.laendleanzeiger.kleinanzeigen.R;

import events.SavedSearchCreatedEvent;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import org.json.JSONException;

import retrofit.RetrofitError;


public final class SavedSearchAgentCallback implements Observer {


    public final SearchResultsPresenter presenter;
    public final String searchName;


    public SavedSearchAgentCallback(SearchResultsPresenter pres, String name) {
        super();
        presenter = pres;
        searchName = name;
    }


    @Override
    public final void onCompleted() {

    }


    @Override
    public final void onNext(Object obj) {
        // The stream emits the new server-side id as a Long; a null item fails when it is unboxed
        // here.
        long serverSideId = (Long) obj;
        presenter.selectedSavedSearchId = serverSideId;
        presenter.settings.setSelectedSavedSearchServer(serverSideId);
        ((AbstractSearchResultsFragment) presenter.view).showSaveSearchSuccessSnackbar();
        ((AbstractSearchResultsFragment) presenter.view).setSearchSaveIcon(true);
        SavedSearchModel model = presenter.settings.buildSavedSearch();
        model.name = searchName;
        presenter.eventBus.post(new SavedSearchCreatedEvent(model));
        presenter.tracker.trackEvent(
                "Watch List",
                "Search Agent activated",
                presenter.settings.getPreferences().getString("searchTrackingCategoryId", "")
        );
    }


    @Override
    public final void onError(Throwable err) {
        // An ApiException with an empty message, or any exception of another type, falls back to
        // the generic try-later text below.
        String errorMsg = null;
        if (err instanceof ApiException) {
            errorMsg = ((ApiException) err).errorMessage;
        } else if (err instanceof JSONException) {
            errorMsg = presenter.context.getString(R.string.save_search_failed_json);
        } else if (err instanceof RetrofitError) {
            errorMsg = presenter.context.getString(R.string.save_search_failed_server);
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = presenter.context.getString(R.string.common_error_trylater_message);
        }
        ((AbstractSearchResultsFragment) presenter.view).showSnackbarMessage(errorMsg);
    }
}
