package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import viewbinding.ViewBinder;

public class SearchToolsViewHolder_ViewBinding implements Unbinder {
    public SearchToolsViewHolder target;

    /**
     * All six fields are looked up in the given source by ID. The TextView fields also pass
     * through castRequiredView, and the plain View fields are assigned directly.
     */
    public SearchToolsViewHolder_ViewBinding(SearchToolsViewHolder target, View source) {
        this.target = target;

        target.setFilterButton = ViewBinder.findRequiredView(R.id.explore_set_filter_button, source, "field 'setFilterButton'");
        target.setFilterButtonCaption = ViewBinder.castRequiredView(ViewBinder.findRequiredView(R.id.explore_set_filter_button_caption, source, "field 'setFilterButtonCaption'"), R.id.explore_set_filter_button_caption, "field 'setFilterButtonCaption'", TextView.class);
        target.filterIndicatorBackground = ViewBinder.findRequiredView(R.id.explore_set_filter_indicator_background, source, "field 'filterIndicatorBackground'");
        target.filterIndicatorCaption = ViewBinder.castRequiredView(ViewBinder.findRequiredView(R.id.explore_set_filter_indicator_caption, source, "field 'filterIndicatorCaption'"), R.id.explore_set_filter_indicator_caption, "field 'filterIndicatorCaption'", TextView.class);
        target.sortPriceButton = ViewBinder.findRequiredView(R.id.explore_sort_price_button, source, "field 'sortPriceButton'");
        target.sortPriceButtonCaption = ViewBinder.castRequiredView(ViewBinder.findRequiredView(R.id.explore_sort_price_button_caption, source, "field 'sortPriceButtonCaption'"), R.id.explore_sort_price_button_caption, "field 'sortPriceButtonCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        SearchToolsViewHolder target = this.target;
        // Unbinding is one-shot: a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, bindFilterState or showSortPopup on the holder would hit null views.
        target.setFilterButton = null;
        target.setFilterButtonCaption = null;
        target.filterIndicatorBackground = null;
        target.filterIndicatorCaption = null;
        target.sortPriceButton = null;
        target.sortPriceButtonCaption = null;
    }
}
