package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import viewbinding.ViewBinder;

public class SearchResetFilterViewHolder_ViewBinding implements Unbinder {
    public SearchResetFilterViewHolder target;

    /**
     * All four fields are looked up in the given source by ID. The title, icon and caption also
     * pass through castRequiredView with their declared types, and the button stays a plain View.
     */
    public SearchResetFilterViewHolder_ViewBinding(SearchResetFilterViewHolder target, View source) {
        this.target = target;

        target.resetFilterTitle = ViewBinder.castRequiredView(ViewBinder.findRequiredView(R.id.explore_reset_filter_title, source, "field 'resetFilterTitle'"), R.id.explore_reset_filter_title, "field 'resetFilterTitle'", TextView.class);
        target.resetFilterButton = ViewBinder.findRequiredView(R.id.explore_reset_filter_button, source, "field 'resetFilterButton'");
        target.resetFilterButtonIcon = ViewBinder.castRequiredView(ViewBinder.findRequiredView(R.id.explore_reset_filter_button_icon, source, "field 'resetFilterButtonIcon'"), R.id.explore_reset_filter_button_icon, "field 'resetFilterButtonIcon'", ImageView.class);
        target.resetFilterButtonCaption = ViewBinder.castRequiredView(ViewBinder.findRequiredView(R.id.explore_reset_filter_button_caption, source, "field 'resetFilterButtonCaption'"), R.id.explore_reset_filter_button_caption, "field 'resetFilterButtonCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchResetFilterViewHolder target = this.target;
        // Unbinding is one-shot: a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, a later bind on the holder would hit null views.
        target.resetFilterTitle = null;
        target.resetFilterButton = null;
        target.resetFilterButtonIcon = null;
        target.resetFilterButtonCaption = null;
    }
}
