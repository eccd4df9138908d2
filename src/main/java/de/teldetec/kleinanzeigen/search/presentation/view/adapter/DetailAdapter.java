/*
 * Builds the list for the detail quick-search screen from fixed rows, an optional last-search
 * section, an optional saved-search section and one blank row at the end. getItemCount,
 * getItemViewType and onBindViewHolder each work out positions from the current sizes of items and
 * savedSearches, so the three must agree. A list may only change together with a matching notify
 * call. Row clicks come back through the holder listener interfaces this class implements and go
 * on to the outer Listener when one is set. A clear request removes the last-search section from
 * both the data and the display.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import lastsearch.LastSearchModel;
import search.quicksearch.PlainViewHolder;
import search.quicksearch.SavedSearchClickListener;
import search.quicksearch.SearchResultClickListener;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        DetailQuickSearchViewHolder.ClickListener,
        LastSearchViewHolder.ClickListener,
        SavedSearchViewHolder.ClickListener,
        DetailLastSearchHeadingViewHolder.ClearListener {

    /**
     * May stay null; clicks are then dropped and a clear request does nothing.
     */
    public Listener listener;
    /**
     * Shown from position 3 on when non-empty, with their heading at position 2.
     */
    public List<LastSearchModel> items = new ArrayList<>();
    /**
     * Shown after the last-search section, or from position 3 when there are no last searches.
     */
    public List<SavedSearchModel> savedSearches = new ArrayList<>();

    /**
     * Callbacks from the adapter to its owner.
     */
    public interface Listener {

        void onPredefinedQuickSearchSelected(int quickSearchType);

        void onClearRequest();

    }

    @Override
    public int getItemCount() {
        // The base of 3 covers the quick search heading, the nearby row and the blank row, and
        // each non-empty list adds its rows plus one heading. With 2 last searches and 1 saved
        // search the count is 3 + 3 + 2 = 8.
        int itemCount = 3;
        if (items.size() > 0) {
            itemCount += items.size() + 1;
        }
        if (savedSearches.size() > 0) {
            itemCount += savedSearches.size() + 1;
        }
        return itemCount;
    }

    // View types: 0 quick search heading, 4 nearby quick search, 1 last search heading, 5 last search,
    // 2 saved search heading, 6 saved search, 7 blank row.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 4;
        }
        // Without last searches the saved-search heading sits at 2, right after the nearby row.
        int positionSavedSearchHeading = 2;
        if (items.size() > 0) {
            // This is the position of the last last-search row. With 2 items the rows sit at 3 and 4,
            // so this is 4.
            int lastSearchRowEnd = items.size() + 1 + 1;
            if (position == 2) {
                return 1;
            }
            if (position >= 3 && position <= lastSearchRowEnd) {
                return 5;
            }
            positionSavedSearchHeading = lastSearchRowEnd + 1;
        }
        if (savedSearches.size() > 0) {
            // positionTo is the last saved-search row: with the heading at 5 and 1 saved search,
            // only position 6 is a row.
            int positionTo = positionSavedSearchHeading + savedSearches.size();
            if (position == positionSavedSearchHeading) {
                return 2;
            }
            if (position >= positionSavedSearchHeading + 1 && position <= positionTo) {
                return 6;
            }
        }
        // Any position past both sections is the trailing blank row, and getItemCount leaves room
        // for exactly one. With both lists empty the count is 3 and position 2 is the blank row.
        return 7;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only last-search (5) and saved-search (6) rows take data here; headings, the nearby row
        // and the blank row are set up fully in onCreateViewHolder.
        if (getItemViewType(position) == 5) {
            // Rows start at position 3, so position 3 maps to index 0.
            LastSearchModel model = items.get(position - 2 - 1);
            // The cast relies on onCreateViewHolder creating a LastSearchViewHolder for type 5.
            LastSearchViewHolder viewHolder = (LastSearchViewHolder) holder;
            Context context = viewHolder.itemView.getContext();
            String category = model.category;
            Context context2 = viewHolder.itemView.getContext();
            // Every view is set again on each bind, because a recycled holder may still show the
            // previous row's values.
            viewHolder.imageView.setImageResource(R.drawable.ic_last_search);
            // An empty category falls back to the default category label.
            if (TextUtils.isEmpty(category)) {
                category = context2.getString(R.string.default_category);
            }
            String query = model.query;
            if (!TextUtils.isEmpty(query)) {
                viewHolder.titleText.setText(query);
                // Without a query the title is hidden but keeps its space, the spacer collapses,
                // and the category is shown without the "in category" wording.
                viewHolder.titleText.setVisibility(View.VISIBLE);
                viewHolder.titleTextSpace.setVisibility(View.VISIBLE);
                // in_category is a format string that is filled with the category.
                viewHolder.categoryText.setText(context2.getString(R.string.in_category, category));
            } else {
                viewHolder.titleText.setText("");
                viewHolder.titleText.setVisibility(View.INVISIBLE);
                viewHolder.titleTextSpace.setVisibility(View.GONE);
                viewHolder.categoryText.setText(category);
            }
            int radius = model.radius;
            String vtLat = model.vtLat;
            // a radius of 999999999 is shown as the whole country
            if (radius != 999999999 && !TextUtils.isEmpty(vtLat) && !vtLat.equals("null")) {
                // When no city is stored, the location stays empty and getRadiusLabel receives
                // that empty string.
                String location = "";
                String cityName = model.cityName;
                if (!TextUtils.isEmpty(cityName)) {
                    // City, suburb and zip code are joined through
                    // GeoInformationItemModel.toString.
                    GeoInformationItemModel itemModel = new GeoInformationItemModel();
                    itemModel.title = cityName;
                    itemModel.suffix = model.suburbName;
                    itemModel.prefix = model.zipCode;
                    location = itemModel.toString();
                }
                String radiusLabel = AppUtils.getRadiusLabel(radius, context, location);
                viewHolder.locationText.setText(radiusLabel);
            } else {
                // No usable radius or latitude gives the country caption instead.
                viewHolder.locationText.setText(viewHolder.itemView.getContext().getString
                        (R.string.filter_location_country_caption_format, viewHolder.itemView.getContext().getString(R.string.country)));
            }
            // The click handler is replaced on each bind so that it carries this row's model.
            viewHolder.itemView.setOnClickListener(new SearchResultClickListener(viewHolder, model, 0));
            return;
        } else {
            if (getItemViewType(position) == 6) {
                // This is the saved-search heading position: 3 + items.size() after a last-search
                // section, otherwise 2. With 2 last searches the heading is at 5, so position 6
                // gives index 6 - 1 - 5 = 0.
                int positionStartSavedSearches = items.size() > 0 ? 2 + 1 + items.size() : 2;
                SavedSearchModel model = savedSearches.get(position - 1 - positionStartSavedSearches);
                SavedSearchViewHolder viewHolder = (SavedSearchViewHolder) holder;
                Context context = viewHolder.itemView.getContext();
                String categoryName = model.name;
                // Saved-search rows never show a title; the saved name goes into the category
                // text.
                viewHolder.imageView.setImageResource(R.drawable.ic_search_save_empty);
                viewHolder.titleText.setText("");
                viewHolder.titleText.setVisibility(View.INVISIBLE);
                viewHolder.titleTextSpace.setVisibility(View.GONE);
                viewHolder.categoryText.setText(categoryName);
                int radius = model.getRadius();
                String vtLat = model.vtlat;
                // A radius of 999999999 or an empty latitude gives the whole-country caption
                // instead of a radius label built from getDisplayLocation.
                if (radius != 999999999 && !TextUtils.isEmpty(vtLat)) {
                    String radiusLabel = AppUtils.getRadiusLabel(radius, context, model.getDisplayLocation());
                    viewHolder.locationText.setText(radiusLabel);
                } else {
                    viewHolder.locationText.setText(viewHolder.itemView.getContext()
                            .getString(R.string.filter_location_country_caption_format, viewHolder.itemView.getContext().getString(R.string.country)));
                }
                // This is set again on each bind so that a recycled holder opens the saved search
                // it now shows.
                viewHolder.itemView.setOnClickListener(new SavedSearchClickListener(viewHolder, model));
            }
        }
    }

    @Override
    public void onQuickSearchClicked(int quickSearchType) {
        // Called by the nearby row, which passes its type through unchanged.
        if (listener != null) {
            listener.onPredefinedQuickSearchSelected(quickSearchType);
        }
    }

    @Override
    public void onClearRequest() {
        // Without a listener nothing is forwarded, removed or cleared.
        if (listener != null) {
            listener.onClearRequest();
            int size = items.size();
            // With 3 last searches, this removes 4 rows starting at position 2, and getItemCount
            // then drops by the same 4.
            if (size > 0) {
                // removes the last search heading together with its rows
                notifyItemRangeRemoved(2, size + 1);
                items.clear();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        // Each view type returned by getItemViewType gets its own layout and holder.
        switch (viewType) {
            case 7:
                // The blank row holds no data and needs no binding.
                return new PlainViewHolder(LayoutInflater.from(context).inflate(R.layout.row_last_search_blank, parent, false));
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.row_detail_quick_search_heading, parent, false);
                String quickSearchLabel = context.getString(R.string.detail_quick_search_quick_heading);
                return new DetailQuickSearchHeadingViewHolder(view, quickSearchLabel);
            case 1:
                // This heading uses the layout with a clear button and passes this adapter as its
                // ClearListener.
                view = LayoutInflater.from(context).inflate(R.layout.row_detail_quick_search_heading_clear, parent, false);
                String lastSearchLabel = context.getString(R.string.detail_quick_search_last_heading);
                return new DetailLastSearchHeadingViewHolder(view, lastSearchLabel, this);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.row_detail_quick_search_heading, parent, false);
                String savedSearchesLabel = context.getString(R.string.detail_quick_search_saved_heading);
                return new DetailSavedSearchHeadingViewHolder(view, savedSearchesLabel);
            case 4:
                // The nearby label is the new_nearby_filter string formatted with the fixed
                // argument 25.
                String nearbyLabel = parent.getResources().getString(R.string.new_nearby_filter, 25);
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_detail_quick_search, parent, false);
                return new DetailQuickSearchViewHolder(view, nearbyLabel, this);
            // Last-search and saved-search rows share the nearby row's layout and are filled in
            // onBindViewHolder.
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_detail_quick_search, parent, false);
                return new LastSearchViewHolder(view, this);
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_detail_quick_search, parent, false);
                return new SavedSearchViewHolder(view, this);
            default:
                // This is reached for any type that getItemViewType never returns, such as 3.
                throw new IllegalArgumentException("unknown view holder type");
        }
    }

}
