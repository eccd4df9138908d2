/*
 * ButterKnife binding for InboxGridItemViewHolder. The constructor looks up the image view by id
 * and stores it in the holder, and unbind clears it again.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class InboxGridItemViewHolder_ViewBinding implements Unbinder {
    public InboxGridItemViewHolder target;

    public InboxGridItemViewHolder_ViewBinding(InboxGridItemViewHolder target, View view) {
        this.target = target;

        target.imageView = Utils.castView(Utils.findRequiredView(view, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public final void unbind() {
        InboxGridItemViewHolder target = this.target;
        // A second unbind call throws, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field drops the holder's reference to the view.
        target.imageView = null;
    }
}
