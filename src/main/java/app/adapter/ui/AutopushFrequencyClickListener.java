/*
 * Handles a tap on an autopush frequency row by making that row the adapter's selected position
 * and redrawing the list. The callback must be a RefreshListener whose target is an
 * AutopushFrequencyAdapter, or the casts in onClick throw ClassCastException.
 */
package app.adapter.ui;

import android.view.View;

import handlers.RefreshListener;

import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.AutopushFrequencyAdapter;
import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.AutopushFrequencyViewHolder;

public final class AutopushFrequencyClickListener
        implements View.OnClickListener {
    public final AutopushFrequencyViewHolder holder;
    public final AutopushFrequencyViewHolder.ClickListener callback;

    public AutopushFrequencyClickListener(AutopushFrequencyViewHolder viewHolder, RefreshListener clickListener) {
        this.holder = viewHolder;
        this.callback = clickListener;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();

        // Marks the clicked position as selected and refreshes the adapter
        AutopushFrequencyAdapter adapter = (AutopushFrequencyAdapter) ((RefreshListener) this.callback).target;
        adapter.selectedPosition = position;
        // Rebinds every row, not only the tapped one, so the previously selected row can be
        // redrawn as well.
        adapter.notifyDataSetChanged();
    }
}
