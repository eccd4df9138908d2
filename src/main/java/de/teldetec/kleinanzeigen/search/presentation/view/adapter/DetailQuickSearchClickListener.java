/*
 * Click handler of the nearby row; it reports quick search type 2 to its ClickListener.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;

public final class DetailQuickSearchClickListener implements View.OnClickListener {

    public final DetailQuickSearchViewHolder.ClickListener listener;
    public final int quickSearchType;

    public DetailQuickSearchClickListener(DetailQuickSearchViewHolder.ClickListener listener) {
        this.listener = listener;
        // The type is fixed at 2 whatever listener is passed.
        this.quickSearchType = 2;
    }

    @Override
    public void onClick(View v) {
        // A null listener turns the click into a no-op.
        if (listener != null) {
            listener.onQuickSearchClicked(quickSearchType);
        }
    }

}
