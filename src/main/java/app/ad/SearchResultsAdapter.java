/*
 * Lays out search results as optional header rows (search tools, a category strip, a location
 * promo), then the ad items, then at most one footer row. updateOffsets assigns the headers their
 * positions in that fixed order from the has* flags. getItemCount, getItemViewType and
 * onBindViewHolder all read the resulting headerCount and indices, so updateOffsets must run after
 * any flag change and before the list is notified. The footer is a keyword reset, alternate
 * keyword reset, filter reset or progress row, picked in that priority.
 */
package app.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.LocationRequestPromoViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchResetFilterViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchResetKeywordViewHolder;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchToolsViewHolder;

import app.category2.CategoryResolver;
import app.holder.CategoriesViewHolder;
import app.holder.ProgressBarViewHolder;
import searchsuggestions.SearchSuggestion;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public abstract class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Region clickHandler;

    public final SearchSuggestionListener toolsListener;
    public final Marker resetListener;
    public final SearchStateListener promoListener;

    public final ArrayList<AdResult> ads;
    public final RequestOptions imageOptions;

    /**
     * The caller's own list, stored without copying; every entry must be an AdResult because
     * binding casts it.
     */
    public final ArrayList<Object> items;

    public final ExploreCategoryAdapter categoriesAdapter;

    /**
     * Number of rows before the first item, recomputed by updateOffsets.
     */
    public int headerCount;
    public boolean loadingFooter;
    public int activeFilterCount;
    public int sortLabelResId;

    public boolean hasTools;
    public boolean hasCategories;
    public boolean hasPromo;

    /**
     * Each index is -1 when its header is off, a value that never equals a position.
     */
    public int toolsIndex;
    public int categoriesIndex;
    public int promoIndex;

    public boolean showKeywordReset;
    public boolean showResetKeywordAlt;
    public boolean showResetFilter;
    public SearchSuggestion searchState;

    public SearchResultsAdapter(Context context, ArrayList items, AdBookmarkPresenter clickHandler, PrivacyLevel privacyLevel, CategoryResolver toolsListener, CategoryResolver resetListener, CategoryResolver promoListener) {
        this.items = items;
        this.clickHandler = clickHandler;
        this.toolsListener = toolsListener;
        this.resetListener = resetListener;
        this.promoListener = promoListener;

        ads = new ArrayList<>(20);
        loadingFooter = false;
        activeFilterCount = 0;

        this.categoriesAdapter = new ExploreCategoryAdapter(context, privacyLevel);

        this.imageOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.search_results_item_image_corner)));

        hasTools = false;
        hasCategories = false;
        hasPromo = false;

        // With all flags false this leaves headerCount at 0 and every index at -1.
        updateOffsets();
    }

    @Override
    public final int getItemCount() {
        // With 2 headers, 10 items and the progress footer on, the count is 13; several footer
        // flags set together still add only one row.
        int size = items.size() + headerCount;
        if (loadingFooter || showKeywordReset || showResetKeywordAlt || showResetFilter) {
            size++;
        }
        return size;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position below headerCount matches exactly one index, because updateOffsets hands
        // the indices out consecutively.
        if (position < headerCount) {
            if (position == toolsIndex) {
                return 4;
            } else if (position == categoriesIndex) {
                return 5;
            } else if (position == promoIndex) {
                return 9;
            }
        }

        // With headerCount 2 and 10 items, positions 2 to 11 are ads.
        if (position < items.size() + headerCount) {
            return 0; // ad
        }

        // The reset rows outrank the progress row, so a progress footer shows only when no reset
        // flag is set.
        if (showKeywordReset) {
            return 6;
        } else if (showResetKeywordAlt) {
            return 7;
        } else if (showResetFilter) {
            return 8;
        }

        return 1; // progress bar
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchToolsViewHolder) {
            ((SearchToolsViewHolder) holder).bindFilterState(activeFilterCount, sortLabelResId);
            return;
        }

        if (holder instanceof CategoriesViewHolder) {
            ((CategoriesViewHolder) holder).categoryList.setAdapter(categoriesAdapter);
            return;
        }

        if (holder instanceof LocationRequestPromoViewHolder) {
            ((LocationRequestPromoViewHolder) holder).bind();
            return;
        }

        // Subtracting headerCount maps the adapter position back to the index in items.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).bindAd((AdResult) items.get(position - headerCount), false);
            return;
        }

        // searchState is passed as it is, null included.
        if (holder instanceof SearchResetFilterViewHolder) {
            ((SearchResetFilterViewHolder) holder).bind(searchState);
        }

        if (holder instanceof SearchResetKeywordViewHolder) {
            ((SearchResetKeywordViewHolder) holder).bind(searchState);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        if (type == 1) {
            return new ProgressBarViewHolder(inflater.inflate(R.layout.list_progress_bar, parent, false));
        }

        // Types 6 and 7 share one keyword-reset holder and layout; only the type number differs.
        if (type == 4) {
            return new SearchToolsViewHolder(inflater.inflate(R.layout.row_explore_search_tools, parent, false), toolsListener);
        } else if (type == 5) {
            return new CategoriesViewHolder(inflater.inflate(R.layout.row_explore_search_categories, parent, false));
        } else if (type == 9) {
            return new LocationRequestPromoViewHolder(inflater.inflate(R.layout.row_explore_search_location_request_promo, parent, false), promoListener);
        } else if (type == 6 || type == 7) {
            return new SearchResetKeywordViewHolder(inflater.inflate(R.layout.row_explore_search_reset_keyword, parent, false), resetListener);
        } else if (type == 8) {
            return new SearchResetFilterViewHolder(inflater.inflate(R.layout.row_explore_search_reset_filter, parent, false), resetListener);
        }

        // Type 0 and any unmatched type get an ad row.
        return new AdViewHolder(
                LayoutInflater.from(context).inflate(R.layout.row_explore_list_item_03, parent, false),
                clickHandler,
                imageOptions);
    }

    /**
     * The order is tools, categories, promo: with tools off and the other two on, categoriesIndex
     * is 0, promoIndex is 1 and headerCount is 2. No change notice is sent from here.
     */
    public final void updateOffsets() {
        headerCount = 0;

        if (hasTools) {
            toolsIndex = headerCount++;
        } else {
            toolsIndex = -1;
        }

        if (hasCategories) {
            categoriesIndex = headerCount++;
        } else {
            categoriesIndex = -1;
        }

        if (hasPromo) {
            promoIndex = headerCount++;
        } else {
            promoIndex = -1;
        }
    }
}
