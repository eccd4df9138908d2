/*
 * Wires SavedSearchViewHolder's seven view fields from a row root view and clears them again. Each
 * id goes through a required lookup, so a layout lacking one fails at binding time rather than
 * later through a null field. The five captions are cast-checked as TextView; the two buttons stay
 * plain View.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SavedSearchViewHolder_ViewBinding implements Unbinder {
	
	public SavedSearchViewHolder target;
	
	public SavedSearchViewHolder_ViewBinding(SavedSearchViewHolder target, View source) {
		// Stored first so that unbind can reach the same holder later.
		this.target = target;
		
		target.header = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_header, "field 'header'"), R.id.row_saved_search_header, "field 'header'", TextView.class);
		target.rubricCaption = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_rubric, "field 'rubricCaption'"), R.id.row_saved_search_rubric, "field 'rubricCaption'", TextView.class);
		target.keywordCaption = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_keyword, "field 'keywordCaption'"), R.id.row_saved_search_keyword, "field 'keywordCaption'", TextView.class);
		target.priceCaption = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_price, "field 'priceCaption'"), R.id.row_saved_search_price, "field 'priceCaption'", TextView.class);
		target.locationCaption = Utils.castView(Utils.findRequiredView(source, R.id.row_saved_search_location, "field 'locationCaption'"), R.id.row_saved_search_location, "field 'locationCaption'", TextView.class);
		target.searchButton = Utils.findRequiredView(source, R.id.row_saved_search_btn, "field 'searchButton'");
		target.deleteButton = Utils.findRequiredView(source, R.id.row_saved_search_delete_btn, "field 'deleteButton'");
	}
	
	@Override
	public void unbind() {
		SavedSearchViewHolder target = this.target;
		// unbind works once: the target reference is dropped before the fields are cleared, so a
		// repeat call throws here.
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
