/*
 * Rx observer for a keyword-suggestion request: on each emitted list it builds the keyword rows
 * from a copy of the suggestions plus an entry made from the typed query, swaps them into the
 * fragment's keyword adapter and switches the screen from history to keywords. Completion and
 * errors are ignored, so only a successful, non-null emission changes the screen.
 */
package app.search.filter;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

import de.teldetec.kleinanzeigen.search.presentation.model.SuggestionModel;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.SearchKeywordAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;

/**
 * Shows the keyword suggestions for a typed query, led by the query itself, in place of the
 * history list. A failed request (null) keeps the history list.
 */
public final class CategorySuggestionCallback implements Observer<List<SuggestionModel>> {

    public final QuickSearchPresenter presenter;
    public final String query;

    public CategorySuggestionCallback(QuickSearchPresenter presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<SuggestionModel> suggestions) {
        // The presenter's view is null once the screen is gone, and touching the fragment then
        // would fail, so the result is dropped.
        if (presenter.view == null || suggestions == null) {
            return;
        }
        DetailQuickSearchFragment fragment = (DetailQuickSearchFragment) presenter.view;
        // Copying keeps the emitted list unchanged while the query entry is added.
        List items = new ArrayList(suggestions);
        QuickSearchPresenter.addSuggestion(items, null, query, query, 0);
        SearchKeywordAdapter adapter = fragment.keywordAdapter;
        // Clearing before addAll replaces the previous query's rows rather than appending to them.
        adapter.suggestions.clear();
        adapter.suggestions.addAll(items);
        adapter.notifyDataSetChanged();
        // Hiding history before showing keywords leaves exactly one of the two lists visible.
        fragment.setHistoryVisible(false);
        fragment.setKeywordVisible(true);
    }
}
