/*
 * Built per row with that row's holder and suggestion; on tap it casts the holder's callbacks to
 * the search presenter and passes the suggestion on. The cast throws if callbacks is of another
 * type.
 */
package searchholders;

import android.view.View;

import app.navigation2.SearchResultsPresenter;

import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchResetFilterViewHolder;

import searchsuggestions.SearchSuggestion;

/**
 * Tap on the button of a suggestion row: the suggestion is carried out by the search presenter.
 */
public final class ResetFilterClickListener implements View.OnClickListener {

    public final SearchResetFilterViewHolder holder;
    public final SearchSuggestion suggestion;

    public ResetFilterClickListener(SearchResetFilterViewHolder holder, SearchSuggestion suggestion) {
        this.holder = holder;
        this.suggestion = suggestion;
    }

    @Override
    public void onClick(View v) {
        ((SearchResultsPresenter) holder.callbacks).onSuggestionClicked(suggestion);
    }
}
