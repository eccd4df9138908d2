/*
 * Rx observer of the last-searches query. Only onNext acts: completion and errors are ignored, so
 * a failed read leaves the history list as it was.
 */
package quicksearch;

import java.util.List;

import rx.Observer;

import app.search.filter.QuickSearchPresenter;

import de.teldetec.kleinanzeigen.search.presentation.view.adapter.DetailAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

import lastsearch.LastSearchModel;

/**
 * Puts the last searches read from the database into the history list of the keyword screen.
 */
public final class RememberedSearchCallback implements Observer<List<LastSearchModel>> {

    public final QuickSearchPresenter presenter;

    public RememberedSearchCallback(QuickSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<LastSearchModel> searches) {
        // The screen may have gone while the database was read.
        if (presenter.view == null) {
            return;
        }
        // The cast assumes the presenter's view is the keyword screen fragment; any other view
        // type throws ClassCastException.
        DetailAdapter adapter = ((DetailQuickSearchFragment) presenter.view).historyAdapter;
        // The adapter keeps the same list object it was given, and notifyDataSetChanged redraws
        // every row.
        adapter.items = searches;
        adapter.notifyDataSetChanged();
    }
}
