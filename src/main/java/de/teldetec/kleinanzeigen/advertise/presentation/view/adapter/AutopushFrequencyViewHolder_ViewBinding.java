/*
 * Fills and clears the view fields of an autopush frequency view holder by resource id.
 * ButterKnife.bind finds this class by its name and runs its constructor. The constructor looks up
 * and casts each required view, and unbind nulls the fields once.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AutopushFrequencyViewHolder_ViewBinding implements Unbinder {
    public AutopushFrequencyViewHolder target;

    public AutopushFrequencyViewHolder_ViewBinding(AutopushFrequencyViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the row layout, and castView throws if
        // the view has another type. A layout mismatch therefore fails at bind time rather than
        // later.
        target.radioButton = Utils.castView(Utils.findRequiredView(source, R.id.radiobutton, "field 'radioButton'"), R.id.radiobutton, "field 'radioButton'", RadioButton.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.castView(Utils.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivBadge = Utils.castView(Utils.findRequiredView(source, R.id.iv_badge, "field 'ivBadge'"), R.id.iv_badge, "field 'ivBadge'", ImageView.class);
        // The separator needs no cast, since its field is a plain View.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public final void unbind() {
        AutopushFrequencyViewHolder target = this.target;
        // A second call to unbind fails here, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding no longer refers to the holder.
        this.target = null;

        target.radioButton = null;
        target.tvTitle = null;
        target.tvType = null;
        target.ivBadge = null;
        target.line = null;
    }
}
