/*
 * Binds SavedSearchesFragment's five view fields from its root view and releases them. The
 * fragment keeps this object as its unbinder in onCreateView and calls unbind in onDestroyView.
 * Each id must exist in the inflated layout. refreshLayout and recyclerView are also checked to be
 * of their widget types.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SavedSearchesFragment_ViewBinding implements Unbinder {
	
	public SavedSearchesFragment target;
	
	public SavedSearchesFragment_ViewBinding(SavedSearchesFragment target, View source) {
		this.target = target;
		
		target.refreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.saved_searches_swipe, "field 'refreshLayout'"), R.id.saved_searches_swipe, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.saved_searches_list, "field 'recyclerView'"), R.id.saved_searches_list, "field 'recyclerView'", RecyclerView.class);
		target.loginStateLayout = Utils.findRequiredView(source, R.id.saved_searches_login_state, "field 'loginStateLayout'");
		target.emptyStateLayout = Utils.findRequiredView(source, R.id.saved_searches_empty_state, "field 'emptyStateLayout'");
		target.loginButton = Utils.findRequiredView(source, R.id.saved_searches_login_button, "field 'loginButton'");
	}
	
	@Override
	public void unbind() {
		SavedSearchesFragment target = this.target;
		// A second unbind throws, so unbind must run once per bind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.refreshLayout = null;
		target.recyclerView = null;
		target.loginStateLayout = null;
		target.emptyStateLayout = null;
		target.loginButton = null;
	}
}
