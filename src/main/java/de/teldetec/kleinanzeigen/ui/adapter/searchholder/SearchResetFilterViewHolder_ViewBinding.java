/*
 * Generated ButterKnife binding for the reset-filter holder. The constructor looks up the title,
 * button, icon and caption in the root view and writes them into the holder. unbind() drops its
 * holder reference and nulls those four fields, so the holder no longer refers to the views.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SearchResetFilterViewHolder_ViewBinding implements Unbinder {
    public SearchResetFilterViewHolder target;

    public SearchResetFilterViewHolder_ViewBinding(SearchResetFilterViewHolder target, View source) {
        this.target = target;

        // Each typed field is found and then cast; the field text only feeds the exception message
        // raised when a view is absent or of the wrong type.
        target.resetFilterTitle = Utils.castView(Utils.findRequiredView(source, R.id.explore_reset_filter_title, "field 'resetFilterTitle'"), R.id.explore_reset_filter_title, "field 'resetFilterTitle'", TextView.class);
        target.resetFilterButton = Utils.findRequiredView(source, R.id.explore_reset_filter_button, "field 'resetFilterButton'");
        target.resetFilterButtonIcon = Utils.castView(Utils.findRequiredView(source, R.id.explore_reset_filter_button_icon, "field 'resetFilterButtonIcon'"), R.id.explore_reset_filter_button_icon, "field 'resetFilterButtonIcon'", ImageView.class);
        target.resetFilterButtonCaption = Utils.castView(Utils.findRequiredView(source, R.id.explore_reset_filter_button_caption, "field 'resetFilterButtonCaption'"), R.id.explore_reset_filter_button_caption, "field 'resetFilterButtonCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchResetFilterViewHolder target = this.target;
        // A second unbind() ends here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resetFilterTitle = null;
        target.resetFilterButton = null;
        target.resetFilterButtonIcon = null;
        target.resetFilterButtonCaption = null;
    }
}
