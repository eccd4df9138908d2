/*
 * Keeps the row's view, through DetailSearchViewHolder, and the ClickListener handed in when the
 * row is created.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;

/**
 * A row of the saved-search block. The adapter binds it and hands taps to the row's click listener,
 * which reaches the screen through listener.
 */
public final class SavedSearchViewHolder extends DetailSearchViewHolder {

    /**
     * The adapter that owns the row.
     */
    public interface ClickListener {
    }

    /**
     * Fixed at construction, so the same listener serves the row across every rebind.
     */
    public final ClickListener listener;

    public SavedSearchViewHolder(View itemView, ClickListener listener) {
        super(itemView);
        this.listener = listener;
    }
}
