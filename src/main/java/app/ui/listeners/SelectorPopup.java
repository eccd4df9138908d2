/*
 * Shows a popup list of options and applies the tapped one as the search-result sorting. The
 * constructor inflates the popup, sets its title and attaches a SelectorAdapter over a copy of the
 * options. A row tap stores its position as selectedIndex and calls applySelection, which
 * dismisses the popup and maps the option value to a sorting code. Only when that code differs
 * from the stored one does it update the sort label, save the code, track it and restart the
 * search. The callback must be a SortPopupCallback, because applySelection casts it.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.navigation2.SearchResultsPresenter;
import app.profile.listeners.SavedSearchKeyBuilder;
import app.ad.SearchResultsAdapter;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

import sortcallbacks.SortPopupCallback;

public final class SelectorPopup {
    /**
     * Pairs a value, compared with the sort action ids in applySelection, with the string resource
     * shown on its row; the constructor takes the value first.
     */
    public static final class SelectorOption {
        public final int textRes;
        public final int value;

        public SelectorOption(int value, int textRes) {
            this.value = value;
            this.textRes = textRes;
        }
    }

    /**
     * Marker type with no methods; applySelection casts it to SortPopupCallback to reach the
     * fragment's presenter.
     */
    public interface SelectorCallback { }

    public final class SelectorAdapter extends RecyclerView.Adapter {
        public final int selectedBackground;
        public final int selectedText;
        public final int normalText;
        public final ArrayList<SelectorOption> options;
        /**
         * Starts at -1, so no row is highlighted until a tap sets it.
         */
        public int selectedIndex;

        public SelectorAdapter(Resources resources, ArrayList<SelectorOption> options) {
            // The options are copied, so later changes to the caller's list do not change the
            // rows.
            this.options = new ArrayList<>(options);
            selectedBackground = resources.getColor(R.color.selector_popup_item_select_background);
            selectedText       = resources.getColor(R.color.selector_popup_item_select);
            normalText         = resources.getColor(R.color.selector_popup_item_base);
            selectedIndex      = -1;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.row_selector_popup, parent, false);
            return new SelectorViewHolder(itemView);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SelectorViewHolder holder = (SelectorViewHolder) viewHolder;
            SelectorOption option = this.options.get(position);
            boolean selected = position == selectedIndex;

            // title is null here, so the caption always comes from the option's string resource.
            String title = null;
            if (TextUtils.isEmpty(title)) holder.caption.setText(option.textRes);
            else                          holder.caption.setText(title);
            // The selected row gets the selected colours, a medium font and a tinted background;
            // other rows get normal text, a regular font and a transparent background, which also
            // resets recycled holders.
            if (selected) {
                holder.caption.setTextColor(selectedText);
                holder.caption.setTypeface(
                    ResourcesCompat.getFont(outerPopup().anchorView.getContext(), R.font.roboto_medium));
                holder.background.setBackgroundColor(selectedBackground);
            } else {
                holder.background.setBackgroundColor(Color.TRANSPARENT);
                holder.caption.setTypeface(
                    ResourcesCompat.getFont(outerPopup().anchorView.getContext(), R.font.roboto_regular));
                holder.caption.setTextColor(normalText);
            }
        }

        @Override public int getItemCount() { return options.size(); }

        private SelectorPopup outerPopup() { return SelectorPopup.this; }

        public static void applySelection(SelectorAdapter adapter) {
            SelectorPopup outerPopup = adapter.outerPopup();
            outerPopup.popup.dismiss();
            int value = adapter.options.get(adapter.selectedIndex).value;
            SelectorCallback callback = outerPopup.callback;
            SortPopupCallback sortCallback = (SortPopupCallback) callback;
            SearchResultsPresenter component = sortCallback.fragment.component;

            int newSearchSorting;
            // Maps the option value to a sorting code: distance gives 0, price ascending 3, price
            // descending 2, and anything else 1.
            if (value == R.id.action_search_sort_distance)
                newSearchSorting = 0;
            else if (value == R.id.action_search_sort_price_ascending)
                newSearchSorting = 3;
            else if (value == R.id.action_search_sort_price_descending)
                newSearchSorting = 2;
            else
                newSearchSorting = 1;
            int oldSearchSorting = component.settings.getSearchSorting();
            // Picking the current sorting only dismisses the popup; no search is started.
            if (newSearchSorting != oldSearchSorting) {
                int byRes;
                // The label follows the code, and code 0 or any other unlisted code uses the
                // distance label.
                switch (newSearchSorting) {
                    case 1:
                        byRes = R.string.search_sort_new;
                        break;
                    case 2:
                        byRes = R.string.search_sort_price_descending;
                        break;
                    case 3:
                        byRes = R.string.search_sort_price_ascending;
                        break;
                    default:
                        byRes = R.string.search_sort_distance;
                        break;
                }
                SearchResultsAdapter resultsAdapter = ((AbstractSearchResultsFragment) component.view).adapter;
                resultsAdapter.sortLabelResId = byRes;
                int sortingPosition = resultsAdapter.toolsIndex;
                // Only the tools row is redrawn, and only when toolsIndex is not negative.
                if (sortingPosition >= 0) resultsAdapter.notifyItemChanged(sortingPosition);
                // The new sorting is stored before tracking and startSearch, so both read the new
                // value; the first event joins the category path number with the key built from
                // the settings.
                component.settings.setSearchSorting(newSearchSorting);
                component.tracker.trackEvent("Search", "Search execution", component.settings.getLastChosenCategoryPathno() + SavedSearchKeyBuilder.buildSearchKey(component.settings));
                component.tracker.trackEvent("Search", "Set Sorting", component.context.getString(byRes));
                component.startSearch();
            }
        }

        public final class SelectorViewHolder extends RecyclerView.ViewHolder {
            public final TextView caption;
            public final View background;

            public SelectorViewHolder(View itemView) {
                super(itemView);
                caption    = itemView.findViewById(R.id.row_selector_popup_caption);
                background = itemView.findViewById(R.id.row_selector_popup_background);
                background.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row becomes the selection, then the popup applies it.
                        selectedIndex = getAdapterPosition();
                        applySelection(SelectorAdapter.this);
                    }
                });
            }
        }
    }

    public final SelectorCallback callback;
    public final View anchorView;
    public PopupWindow popup;
    public RecyclerView list;
    public SelectorAdapter adapter;

    public SelectorPopup(View anchorView, String title, ArrayList<SelectorOption> options, SelectorCallback callback) {
        this.anchorView = anchorView;
        this.callback = callback;

        Context context = this.anchorView.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_selector_popup, null);
        // The popup wraps its content and is created focusable, so it takes input while shown.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setElevation(5.0f);

        TextView caption = view.findViewById(R.id.selector_popup_title);
        caption.setText(title);

        Resources resources = view.getResources();
        adapter = new SelectorAdapter(resources, options);
        list = view.findViewById(R.id.selector_popup_list);
        list.setAdapter(adapter);
    }
}
