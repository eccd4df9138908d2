/*
 * Passes taps on a picture in the inbox grid to the holder's listener with the bound picture
 * model; nothing happens while the holder has no listener.
 */
package de;

import android.view.View;

import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxGridItemViewHolder;

/**
 * A tap on a picture of the inbox grid, handed to the listener its row was created with.
 */
public final class GridImageClickListener implements View.OnClickListener {
    public final InboxGridItemViewHolder holder;
    public final InboxLargeImgModel model;

    public GridImageClickListener(InboxGridItemViewHolder holder, InboxLargeImgModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        // Read when the click happens, so a listener set on the holder after binding still
        // receives the tap.
        if (holder.listener != null) {
            holder.listener.onImageClicked(model);
        }
    }
}
