/*
 * Relays a click on the last-search heading's clear button to a ClearListener, which in this code
 * is the adapter.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {

    public final DetailLastSearchHeadingViewHolder.ClearListener clearListener;

    public ClearClickListener(DetailLastSearchHeadingViewHolder.ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public void onClick(View view) {
        // There is no null check, so a null listener fails only when the button is clicked.
        clearListener.onClearRequest();
    }

}
