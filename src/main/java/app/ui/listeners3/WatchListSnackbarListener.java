/*
 * Handles the snackbar action after a search is saved. It tracks the event, opens MainActivity
 * with the favorites_search extra set to true, and then dismisses the snackbar that was passed in.
 */
package app.ui.listeners3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.navigation2.SearchResultsPresenter;
import de.teldetec.flavor.main.presentation.view.MainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

public final class WatchListSnackbarListener implements View.OnClickListener {

    public final Snackbar snackbar;
    public final AbstractSearchResultsFragment fragment;

    public WatchListSnackbarListener(AbstractSearchResultsFragment fragment, Snackbar snackbar) {
        this.fragment = fragment;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        SearchResultsPresenter presenter = fragment.component;
        presenter.tracker.trackEvent("Watch List", "Snackbar Show", "Saved Search");
        // The context comes from the presenter's view, which must be an
        // AbstractSearchResultsFragment.
        Context c = ((AbstractSearchResultsFragment) presenter.view).getContext();
        Intent intent = new Intent(c, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed and the
        // intent goes to that activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("favorites_search", true);
        c.startActivity(intent);
        snackbar.dismiss();
    }

}
