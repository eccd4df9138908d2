/*
 * Row holder for a search list that shows either a reset-all button or a description text, never
 * both at once, depending on the suggestion type that bind() reads. The constructor binds the
 * views and keeps the listener for the click handlers.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import app.ad.Marker;

import at.laendleanzeiger.kleinanzeigen.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import searchholders.SearchHolder;
import searchholders.ResetAllClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import searchsuggestions.SearchSuggestion;

public class SearchResetKeywordViewHolder extends RecyclerView.ViewHolder implements SearchHolder {
    public static final int NO_POSITION = 0;

    @BindView(R.id.explore_reset_keyword_description)
    View resetKeywordDescription;

    @BindView(R.id.explore_reset_all_button)
    View resetAllButton;

    public final Marker callbacks;

    public SearchResetKeywordViewHolder(final View root_view, Marker callbacks) {
        super(root_view);

        ButterKnife.bind(this, root_view);

        this.callbacks = callbacks;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    public final void bind(final SearchSuggestion suggestion) {
        // Type 1 shows the button with a listener built on this suggestion; any other type shows
        // the description instead, and the suggestion must be non-null either way.
        if (suggestion.type == 1) {
            resetKeywordDescription.setVisibility(View.GONE);
            resetAllButton.setVisibility(View.VISIBLE);
            resetAllButton.setOnClickListener(new ResetAllClickListener(this, suggestion));
        }
        else {
            resetKeywordDescription.setVisibility(View.VISIBLE);
            resetAllButton.setVisibility(View.GONE);
        }
    }

}
