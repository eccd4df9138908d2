/*
 * Binds and clears the three view fields of an upsell option holder by resource id.
 * ButterKnife.bind finds this class by its name and runs its constructor.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class UpsellOptionViewHolder_ViewBinding implements Unbinder {
    public UpsellOptionViewHolder target;

    public UpsellOptionViewHolder_ViewBinding(UpsellOptionViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and names the
        // field in the message.
        target.tvHeadline = Utils.castView(Utils.findRequiredView(source, R.id.headline, "field 'tvHeadline'"), R.id.headline, "field 'tvHeadline'", TextView.class);
        target.tvDescription = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'tvDescription'"), R.id.description, "field 'tvDescription'", TextView.class);
        // No cast is needed, since the indicator field is a plain View.
        target.vwSelectionIndicator = Utils.findRequiredView(source, R.id.selection_indicator, "field 'vwSelectionIndicator'");
    }

    @Override
    public final void unbind() {
        UpsellOptionViewHolder target = this.target;
        // Calling unbind twice fails with IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvHeadline = null;
        target.tvDescription = null;
        target.vwSelectionIndicator = null;
    }
}
