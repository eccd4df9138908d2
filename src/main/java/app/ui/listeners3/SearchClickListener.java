/*
 * Click listener with three actions chosen by kind. Kind 0 clears the current search back to
 * defaults and runs a new one. Kind 1 posts a DeactivatedAdResult for a MyAds row. Any other kind
 * opens the change-password screen from the settings activity.
 */
package app.ui.listeners3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.navigation2.SearchResultsPresenter;
import app.profile.listeners.SavedSearchKeyBuilder;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.ui.activity.ChangePasswordActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public SearchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                SearchResultsPresenter presenter = ((AbstractSearchResultsFragment) target).component;
                // Empties the saved query and zeroes its suggestion count in one preference edit.
                presenter.settings.getPreferences().edit().putString("lastQuery", "").putInt("lastQuerySuggestions", 0).apply();
                presenter.settings.resetSearch();
                presenter.tracker.resolveCategory(presenter.settings.getLastChosenCategoryPathno());
                // -1 is the id used here for no selected saved search; the server-side selection
                // and the save icon are cleared to match.
                presenter.selectedSavedSearchId = -1L;
                presenter.settings.clearSelectedSavedSearchServer();
                ((AbstractSearchResultsFragment) presenter.view).setSearchSaveIcon(false);
                // The filter views are refreshed before the search starts, so they show the reset
                // state.
                presenter.updateFilterViews();
                presenter.startSearch();
                // Tracked after the reset, so the label joins the current category path with the
                // search key built from the cleared settings.
                presenter.tracker.trackEvent("Search", "Search execution", presenter.settings.getLastChosenCategoryPathno() + SavedSearchKeyBuilder.buildSearchKey(presenter.settings));
                break;
            case 1:
                MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder) target;
                holder.eventBus.post(new MyAdsAdapter.DeactivatedAdResult(holder.item.adResult));
                break;
            default:
                // The settings view must be the SettingsActivity, which serves as the context for
                // starting the screen.
                Context context = (SettingsActivity) ((SettingsActivity) target).presenter.settingsView;
                context.startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
        }

    }

}
