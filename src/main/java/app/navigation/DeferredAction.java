/*
 * Runs one of three deferred UI actions picked by an integer type, with the target and argument
 * cast to the types that action needs. Type 0 starts an inbox list service for an
 * InboxListPresenter, type 1 may open the payment screen from MyCreditsActivity, and any other
 * type applies a chosen category to search and starts the search.
 */
package app.navigation;

import android.content.Intent;

import app.ad.ExploreCategoryAdapter;
import app.navigation2.SearchResultsPresenter;
import app.profile.listeners.SavedSearchKeyBuilder;

import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import lastsearch.CategoryItem;


/**
 * Runnable shared by several callers; the type selects which action runs.
 */
public final class DeferredAction implements Runnable {
    public final int type;
    /**
     * Its runtime class must match what the chosen type casts it to, or run() throws
     * ClassCastException.
     */
    public final Object target;
    public final Object argument;

    public DeferredAction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                InboxListPresenter inboxListPresenter = (InboxListPresenter) this.target;
                Intent intent = (Intent) this.argument;
                try {
                    // Posted with a delay from InboxListPresenter.startListService; if the system
                    // refuses the start with IllegalStateException, the fragment shows its error
                    // with no message.
                    inboxListPresenter.context.startService(intent);
                    return;
                } catch (IllegalStateException e) {
                    ((InboxListFragment) inboxListPresenter.view).showError(null);
                    return;
                }
            case 1:
                MyCreditsActivity myCreditsActivity = (MyCreditsActivity) this.target;
                Intent intent2 = (Intent) this.argument;
                // A null intent or a missing autopush extra counts as false, so nothing happens.
                boolean z = intent2 != null && intent2.getBooleanExtra("MyCreditsActivity.autopush", false);
                if (z && myCreditsActivity.preferences.isLoggedIn()) {
                    Intent intent3 = new Intent(myCreditsActivity, PaymentActivity.class);
                    intent3.putExtra("PaymentActivity.type", 1);
                    // Payment type 1 is passed through the extra; the result comes back to the
                    // activity under request code 64010.
                    myCreditsActivity.startActivityForResult(intent3, 64010);
                    return;
                }
                return;
            default:
                ExploreCategoryAdapter.ExploreCategoryHolder holder = (ExploreCategoryAdapter.ExploreCategoryHolder) this.target;
                CategoryItem categoryItem = (CategoryItem) this.argument;
                SearchResultsPresenter searchResultsPresenter = ((AbstractSearchResultsFragment) holder.adapter.listener).component;
                searchResultsPresenter.settings.resetSearch();
                searchResultsPresenter.settings.setLastChosenCategoryName(categoryItem.name);
                searchResultsPresenter.settings.setLastChosenCategoryIconUrl(categoryItem.iconUrl);
                searchResultsPresenter.settings.setLastChosenCategoryPathno(categoryItem.pathno);
                searchResultsPresenter.settings.setLastChosenCategoryType(categoryItem.type);
                searchResultsPresenter.settings.setLastChosenCategoryIsNoPrice(categoryItem.noPrice);
                searchResultsPresenter.tracker.resolveCategory(categoryItem.pathno);
                // The key is built from settings after the new category was stored, so it reflects
                // this selection; the label is the pathno followed by that key.
                searchResultsPresenter.tracker.trackEvent("Search", "Search execution", new StringBuilder(categoryItem.pathno).append(SavedSearchKeyBuilder.buildSearchKey(searchResultsPresenter.settings)).toString());
                // A second event records the pathno alone as a quick category pick.
                searchResultsPresenter.tracker.trackEvent("Search", "Quick category", categoryItem.pathno);
                searchResultsPresenter.startSearch();
                return;
        }
    }
}
