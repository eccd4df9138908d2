/*
 * Forwards a tap on an upsell row to the holder's OptionSelectedListener, passing the option given
 * at construction and the row's current adapter position.
 */
package app.adapter.ui;

import android.view.View;

import upsell.UpsellOption;

import de.teldetec.kleinanzeigen.advertise.presentation.view.adapter.UpsellOptionViewHolder;

public final class UpsellOptionClickListener
        implements View.OnClickListener {
    public final UpsellOptionViewHolder holder;
    public final UpsellOption listener;

    public UpsellOptionClickListener(UpsellOptionViewHolder holder, UpsellOption o) {
        this.holder = holder;
        listener = o;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at tap time, so one set after construction still gets the click,
        // and while it is null the tap is ignored.
        UpsellOptionViewHolder.OptionSelectedListener optionListener = holder.listener;
        if (optionListener != null)
            optionListener.onOptionSelected(listener, holder.getAdapterPosition());
    }
}
