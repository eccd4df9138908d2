package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import q1.ViewBinder;

/**
 * ButterKnife.bind in the holder's constructor creates this, once per inflated row. Each field is
 * looked up by its layout id, and TextView fields are cast to that type, so a layout change must
 * keep ids and view types in step with these fields.
 */
public class SavedSearchViewHolder_ViewBinding implements Unbinder {
	
	public SavedSearchViewHolder target;
	
	public SavedSearchViewHolder_ViewBinding(SavedSearchViewHolder target, View source) {
		this.target = target;
		
		target.header = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_saved_search_header, source, "field 'header'"), R.id.row_saved_search_header, "field 'header'", TextView.class);
		target.rubricCaption = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_saved_search_rubric, source, "field 'rubricCaption'"), R.id.row_saved_search_rubric, "field 'rubricCaption'", TextView.class);
		target.keywordCaption = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_saved_search_keyword, source, "field 'keywordCaption'"), R.id.row_saved_search_keyword, "field 'keywordCaption'", TextView.class);
		target.priceCaption = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_saved_search_price, source, "field 'priceCaption'"), R.id.row_saved_search_price, "field 'priceCaption'", TextView.class);
		target.locationCaption = ViewBinder.castView(ViewBinder.findRequiredView(R.id.row_saved_search_location, source, "field 'locationCaption'"), R.id.row_saved_search_location, "field 'locationCaption'", TextView.class);
		target.searchButton = ViewBinder.findRequiredView(R.id.row_saved_search_btn, source, "field 'searchButton'");
		target.deleteButton = ViewBinder.findRequiredView(R.id.row_saved_search_delete_btn, source, "field 'deleteButton'");
	}
	
	@Override
	public void unbind() {
		SavedSearchViewHolder target = this.target;
		// Clearing target first makes a repeated unbind throw rather than nulling fields of a
		// holder that was already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.header = null;
		target.rubricCaption = null;
		target.keywordCaption = null;
		target.priceCaption = null;
		target.locationCaption = null;
		target.searchButton = null;
		target.deleteButton = null;
	}
}
