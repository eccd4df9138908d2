/*
 * Runs a search when the keyboard's search action fires in the quick search field. It hides the
 * keyboard, resets the search state and the selected saved search in preferences, stores the typed
 * query, sends a tracking event, asks the presenter to run the search and opens the main search
 * screen. Any other editor action returns false, so the TextView's default handling continues.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.profile.listeners.SavedSearchKeyBuilder;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import app.util.AppUtils;

import app.search.filter.QuickSearchPresenter;

import app.network.AppPreferences;

import app.tracking2.AnalyticsTracker;

public final class QuickSearchEditorActionListener implements TextView.OnEditorActionListener {

    public final DetailQuickSearchActivity activity;

    public QuickSearchEditorActionListener(final DetailQuickSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {

        boolean result = false;
        // Only IME_ACTION_SEARCH is consumed; returning true tells the TextView the action was
        // handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String searchString = v.getText().toString();
            AppUtils.hideKeyboard(this.activity.etQuery);

            // Same lookup as in the activity's text watcher, and whichever runs first caches the
            // fragment for the other.
            if (this.activity.searchFragment == null) {
                this.activity.searchFragment = (DetailQuickSearchFragment) this.activity.getSupportFragmentManager()
                        .findFragmentById(R.id.act_detail_quick_search_fragment);
            }

            final QuickSearchPresenter presenter = this.activity.searchFragment.presenter;
            final AppPreferences preferences = presenter.settings;
            preferences.resetSearch();
            preferences.clearSelectedSavedSearchServer();
            // suggestionIndex is 0 whenever the text watcher issued a suggestion request for this
            // query.
            preferences.setLastQuery(presenter.suggestionIndex, searchString);
            // The stored category path is resolved on the tracker before the event is sent. The
            // event label is "Keyword" followed by a key built from the same preferences after the
            // query was stored.
            final String trackingString = preferences.getLastChosenCategoryPathno();
            final AnalyticsTracker tracker = presenter.tracker;
            tracker.resolveCategory(trackingString);
            tracker.trackEvent("Search", "Search execution", "Keyword" + SavedSearchKeyBuilder.buildSearchKey(preferences));
            // The search is started before the fragment's listener hides the keyboard again and
            // before the main search screen is opened from the fragment's host activity.
            presenter.runSearch();
            ((DetailQuickSearchFragment) presenter.view).listener.onSearchCancelled();
            AbstractMainActivity.openSearch(((DetailQuickSearchFragment) presenter.view).getActivity());
            result = true;
        }
        return result;
    }
}
