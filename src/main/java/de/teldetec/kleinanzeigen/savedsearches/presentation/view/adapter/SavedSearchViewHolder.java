/*
 * Holds the views of one saved-search row. They are bound in the constructor, so the adapter can
 * fill them right after creating the holder. The holder also keeps a reference to the default
 * EventBus.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

public class SavedSearchViewHolder extends RecyclerView.ViewHolder {
	
	@BindView(R.id.row_saved_search_header)
	TextView header;
	@BindView(R.id.row_saved_search_rubric)
	TextView rubricCaption;
	@BindView(R.id.row_saved_search_keyword)
	TextView keywordCaption;
	@BindView(R.id.row_saved_search_price)
	TextView priceCaption;
	@BindView(R.id.row_saved_search_location)
	TextView locationCaption;
	@BindView(R.id.row_saved_search_btn)
	View searchButton;
	@BindView(R.id.row_saved_search_delete_btn)
	View deleteButton;
	
	public final EventBus eventBus;
	
	public SavedSearchViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		// Every holder takes the same default bus instance.
		eventBus = EventBus.getDefault();
	}
}
