/*
 * Shows saved searches as RecyclerView rows, with an optional progress row after the last search.
 * The owner writes searches and showLoading directly and must send the matching notify calls
 * itself. getItemCount and getItemViewType derive from both, so the progress row sits at index
 * searches.size(). Each search row shows name, category, keyword, price and location, with
 * placeholder strings for missing data. Each row also gets delete and search click handlers built
 * from its holder and model.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.holder.ProgressBarViewHolder;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

import hg.DeleteClickListener;
import hg.SearchClickListener;

import java.util.ArrayList;
import java.util.HashSet;

public final class SavedSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public final ArrayList<SavedSearchModel> searches = new ArrayList<>();
	public final HashSet selectedIds = new HashSet<>(2);
	public boolean showLoading = false;
	
	/**
	 * View type codes returned by getItemViewType and switched on when creating holders.
	 */
	private static final int SAVED_SEARCH = 0;
	private static final int LOADING_ITEM = 1;
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case LOADING_ITEM: {
				View view = layoutInflater.inflate(R.layout.list_progress_bar, parent, false);
				return new ProgressBarViewHolder(view);
			}
			case SAVED_SEARCH:
			// Any unknown view type also gets a search row.
			default: {
				View view = layoutInflater.inflate(R.layout.row_myquoka_savedsearch, parent, false);
				return new SavedSearchViewHolder(view);
			}
		}
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The progress row has nothing to bind, so only search rows are filled.
		if (holder instanceof SavedSearchViewHolder) {
			final SavedSearchViewHolder vh = (SavedSearchViewHolder) holder;
			
			final SavedSearchModel model = searches.get(position);
			vh.header.setText(model.name);
			
			String categoryName = model.categoryName;
			// An empty name, a null id or the id "0" all show the all-categories caption; e.g. id
			// "0" with a category name set still reads as all categories.
			if (TextUtils.isEmpty(categoryName) || model.categoryId == null || model.categoryId.equals("0")) {
				vh.rubricCaption.setText(R.string.saved_search_category_caption_all_categories);
			} else {
				vh.rubricCaption.setText(categoryName);
			}
			
			String query = model.query;
			if (TextUtils.isEmpty(query)) {
				vh.keywordCaption.setText(R.string.notes_search_query_label_none);
			} else {
				vh.keywordCaption.setText(query);
			}
			
			String priceMin = model.minPrice;
			String priceMax = model.maxPrice;
			// Four cases. Neither bound gives the undefined caption, only a max uses the "less"
			// format, only a min the "more" format, and both the range format. E.g. an empty min
			// with max "500" formats "500" alone.
			if (TextUtils.isEmpty(priceMin) && TextUtils.isEmpty(priceMax)) {
				vh.priceCaption.setText(R.string.saved_search_price_undefined);
			} else {
				if (TextUtils.isEmpty(priceMin)) {
					vh.priceCaption.setText(vh.priceCaption.getContext().getString(R.string.saved_search_price_caption_less_format, priceMax));
				} else if (TextUtils.isEmpty(priceMax)) {
					vh.priceCaption.setText(vh.priceCaption.getContext().getString(R.string.saved_search_price_caption_more_format, priceMin));
				} else {
					vh.priceCaption.setText(vh.priceCaption.getContext().getString(R.string.saved_search_price_caption_all_format, priceMin, priceMax));
				}
			}
			
			// A radius of exactly 999999999, or an empty display location, shows the undefined
			// caption; otherwise location and radius fill the format.
			if (model.getRadius() != 999999999 && !TextUtils.isEmpty(model.getDisplayLocation())) {
				vh.locationCaption.setText(vh.locationCaption.getContext().getString(R.string.location_button_radius_short_text_format, model.getDisplayLocation(), model.getRadius()));
			} else {
				vh.locationCaption.setText(R.string.savedsearch_undefined);
			}
			
			// Listeners are replaced on every bind, so a recycled holder acts on the model it
			// currently shows.
			vh.deleteButton.setOnClickListener(new DeleteClickListener(vh, model));
			vh.searchButton.setOnClickListener(new SearchClickListener(vh, model));
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Positions at or beyond the list size are the progress row; e.g. with 3 searches and
		// showLoading set, position 3 is the progress row.
		return (position >= searches.size() ? LOADING_ITEM : SAVED_SEARCH);
	}
	
	@Override
	public final int getItemCount() {
		return searches.size() + (showLoading ? 1 : 0);
	}
}
