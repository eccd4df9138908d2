/*
 * Holds a tools row in a search list with a filter button carrying a count badge and a sort
 * button. bindFilterState() wires both buttons to click listeners and sets captions from the
 * filter count and a sort label resource. showSortPopup() works from the holder alone: it casts
 * the stored listener to the results presenter and reads the saved sort order and location
 * settings from it. It then builds the applicable sort options and opens them in a dropdown under
 * the sort button, with the current order highlighted.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import textinput.TextInputHelper;

import app.ad.SearchSuggestionListener;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import searchholders.SearchHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.clicklisteners.ClickDispatcher;

import app.clicks.MainSearchClickListener;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import app.ui.listeners.SelectorPopup;

import java.util.ArrayList;

import sortcallbacks.SortPopupCallback;

import app.navigation2.SearchResultsPresenter;

import app.ui.listeners3.Tagged;

public class SearchToolsViewHolder extends RecyclerView.ViewHolder implements SearchHolder {
    public static final int NO_POSITION = 0;

    @BindView(R.id.explore_set_filter_button)
    View setFilterButton;

    @BindView(R.id.explore_set_filter_button_caption)
    TextView setFilterButtonCaption;

    @BindView(R.id.explore_set_filter_indicator_background)
    View filterIndicatorBackground;

    @BindView(R.id.explore_set_filter_indicator_caption)
    TextView filterIndicatorCaption;

    @BindView(R.id.explore_sort_price_button)
    View sortPriceButton;

    @BindView(R.id.explore_sort_price_button_caption)
    TextView sortPriceButtonCaption;

    public final SearchSuggestionListener callbacks;

    public SearchToolsViewHolder(final View root_view, SearchSuggestionListener callbacks) {
        super(root_view);

        ButterKnife.bind(this, root_view);

        this.callbacks = callbacks;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    public static void showSortPopup(SearchToolsViewHolder holder) {
        View view = holder.sortPriceButton;
        // The cast assumes the listener passed to the constructor is the results presenter; any
        // other implementation throws ClassCastException here.
        SearchResultsPresenter presenter = (SearchResultsPresenter) holder.callbacks;

        int sortIndex = 0;

        // Stored sort order to its position in the popup list
        switch (presenter.settings.getSearchSorting()) {
            case 0:
                sortIndex = 0;
                break;
            case 1:
                sortIndex = 1;
                break;
            // The full list order is distance, newest, price ascending, price descending, so
            // stored 2 lands on the descending row at index 3 and stored 3 on the ascending row at
            // index 2.
            case 2:
                sortIndex = 3;
                break;
            case 3:
                sortIndex = 2;
                break;
            // Unknown stored values fall back to index 1, the newest row when distance is offered.
            default:
                sortIndex = 1;
                break;
        }

        Tagged resultsView = presenter.view;
        // Price rows are left out when the saved preference flag marks the category as having no
        // price. Distance needs a search location and no whole-country search.
        boolean noPrice = presenter.settings.getPreferences().getBoolean("lastChosenCategoryIsNoPrice", false);
        boolean distanceSortAvailable = presenter.settings.isSearchVtlatSet() && !presenter.settings.isSearchWholeCountry();
        // Same assumption for the presenter's view, which must be this fragment class; it also
        // supplies the popup title and the selection callback.
        AbstractSearchResultsFragment searchResultsFragment = (AbstractSearchResultsFragment) resultsView;

        ArrayList list = new ArrayList();

        // Example: stored order 1 maps to index 1, and without distance it drops to 0, the newest
        // row; stored 0 drops to -1, which leaves no row highlighted.
        if (distanceSortAvailable) {
            list.add(new SelectorPopup.SelectorOption(R.id.action_search_sort_distance, R.string.search_sort_distance));
        }
        else {
            // Without the distance option every following entry moves up by one
            sortIndex--;
        }

        // Newest is always listed, so the list is never empty.
        list.add(new SelectorPopup.SelectorOption(R.id.action_search_sort_new, R.string.search_sort_new));

        if (!noPrice) {
            list.add(new SelectorPopup.SelectorOption(R.id.action_search_sort_price_ascending, R.string.search_sort_price_ascending));
            list.add(new SelectorPopup.SelectorOption(R.id.action_search_sort_price_descending, R.string.search_sort_price_descending));
        }

        SelectorPopup selectorPopup = new SelectorPopup(view, searchResultsFragment.getString(R.string.search_sort_title), list, new SortPopupCallback(searchResultsFragment));
        SelectorPopup.SelectorAdapter adapter = selectorPopup.adapter;

        int previousIndex = adapter.selectedIndex;

        // The old row is refreshed before selectedIndex changes and the new row after it. -1
        // means no row, so it is skipped.
        if (previousIndex != -1) {
            adapter.notifyItemChanged(previousIndex);
        }

        adapter.selectedIndex = sortIndex;

        if (sortIndex != -1) {
            adapter.notifyItemChanged(sortIndex);
        }

        // The popup is as wide as the button minus one base padding, and the width is set before
        // showAsDropDown() places it under the button.
        int dimensionPixelSize = view.getWidth() - view.getResources().getDimensionPixelSize(R.dimen.base_padding);
        selectorPopup.popup.setWidth(dimensionPixelSize);
        selectorPopup.popup.showAsDropDown(view);
    }

    public final void bindFilterState(final int filterCount, final int sortLabelResId) {
        setFilterButton.setOnClickListener(new MainSearchClickListener(4, this));
        sortPriceButton.setOnClickListener(new ClickDispatcher(3, this));

        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is zero.
        TextInputHelper.setVisibility(filterCount == 0 ? View.INVISIBLE : View.VISIBLE, filterIndicatorBackground, filterIndicatorCaption);

        if (filterCount == 0) {
            setFilterButtonCaption.setText(R.string.action_set_filter_empty);
        }
        else {
            setFilterButtonCaption.setText(R.string.action_set_filter_active);
            filterIndicatorCaption.setText(String.valueOf(filterCount));
        }

        // Zero is never a valid resource ID, so setText(0) would fail; the empty string also
        // clears a caption left from an earlier bind.
        if (sortLabelResId == 0) {
            sortPriceButtonCaption.setText("");

        } else {
            sortPriceButtonCaption.setText(sortLabelResId);
        }
    }

}
