/*
 * Generated ButterKnife binding for the search tools holder. The constructor fills its six view
 * fields from the root view, and unbind() clears them once; a second unbind() throws.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SearchToolsViewHolder_ViewBinding implements Unbinder {
    public SearchToolsViewHolder target;

    public SearchToolsViewHolder_ViewBinding(SearchToolsViewHolder target, View source) {
        this.target = target;

        // Plain View fields are only looked up, while TextView fields are also cast; either step
        // throws IllegalStateException with the field text when the layout lacks the ID or holds
        // another type.
        target.setFilterButton = Utils.findRequiredView(source, R.id.explore_set_filter_button, "field 'setFilterButton'");
        target.setFilterButtonCaption = Utils.castView(Utils.findRequiredView(source, R.id.explore_set_filter_button_caption, "field 'setFilterButtonCaption'"), R.id.explore_set_filter_button_caption, "field 'setFilterButtonCaption'", TextView.class);
        target.filterIndicatorBackground = Utils.findRequiredView(source, R.id.explore_set_filter_indicator_background, "field 'filterIndicatorBackground'");
        target.filterIndicatorCaption = Utils.castView(Utils.findRequiredView(source, R.id.explore_set_filter_indicator_caption, "field 'filterIndicatorCaption'"), R.id.explore_set_filter_indicator_caption, "field 'filterIndicatorCaption'", TextView.class);
        target.sortPriceButton = Utils.findRequiredView(source, R.id.explore_sort_price_button, "field 'sortPriceButton'");
        target.sortPriceButtonCaption = Utils.castView(Utils.findRequiredView(source, R.id.explore_sort_price_button_caption, "field 'sortPriceButtonCaption'"), R.id.explore_sort_price_button_caption, "field 'sortPriceButtonCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchToolsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, and the local copy is what still reaches the holder
        // for the clearing steps below.
        this.target = null;

        // Every field set in the constructor is nulled here, so a newly bound view needs a line in
        // both places.
        target.setFilterButton = null;
        target.setFilterButtonCaption = null;
        target.filterIndicatorBackground = null;
        target.filterIndicatorCaption = null;
        target.sortPriceButton = null;
        target.sortPriceButtonCaption = null;
    }
}
