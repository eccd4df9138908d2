/*
 * Rx observer that hands a loaded page of saved searches to the history adapter of the
 * quick-search fragment and redraws it. Completion and errors do nothing, so a failed load leaves
 * the list as it was.
 */
package app.search.filter;

import rx.Observer;

import app.savedsearches.model.SavedSearchPage;

import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

/**
 * Puts the user's saved searches loaded from the server into the history list of the keyword
 * screen. Without them (no account, no connection) the list keeps only the last searches.
 */
public final class SavedSearchCallback implements Observer<SavedSearchPage> {

    public final QuickSearchPresenter presenter;

    public SavedSearchCallback(QuickSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(SavedSearchPage page) {
        // A missing view means the screen is gone; the page is discarded.
        if (presenter.view == null) {
            return;
        }
        DetailAdapter adapter = ((DetailQuickSearchFragment) presenter.view).historyAdapter;
        // The adapter keeps the page's own list rather than a copy, so later changes to page.items
        // show up after the next redraw.
        adapter.savedSearches = page.items;
        adapter.notifyDataSetChanged();
    }
}
