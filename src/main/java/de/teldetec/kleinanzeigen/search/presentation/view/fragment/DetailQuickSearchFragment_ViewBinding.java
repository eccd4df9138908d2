/*
 * Binds the root CoordinatorLayout and the two RecyclerViews of the keyword search layout to a
 * DetailQuickSearchFragment, then clears them in unbind. A missing or wrongly typed view fails at
 * bind time. A second unbind throws, because the first one nulls the target.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailQuickSearchFragment_ViewBinding implements Unbinder
{
	public DetailQuickSearchFragment target;

	/**
	 * Must run on the inflated layout. The fragment keeps this binding as its Unbinder and calls
	 * unbind from onDestroyView.
	 */
	public DetailQuickSearchFragment_ViewBinding( DetailQuickSearchFragment target, View source )
	{
		this.target = target;

		target.rootLayout = Utils.castView( Utils.findRequiredView( source, R.id.frag_detail_quick_search_root_layout, "field 'rootLayout'" ), R.id.frag_detail_quick_search_root_layout, "field 'rootLayout'", CoordinatorLayout.class );
		target.recyclerViewHistory = Utils.castView( Utils.findRequiredView( source, R.id.frag_detail_quick_search_rv, "field 'recyclerViewHistory'" ), R.id.frag_detail_quick_search_rv, "field 'recyclerViewHistory'", RecyclerView.class );
		target.recyclerViewKeyword = Utils.castView( Utils.findRequiredView( source, R.id.frag_detail_quick_search_keyword, "field 'recyclerViewKeyword'" ), R.id.frag_detail_quick_search_keyword, "field 'recyclerViewKeyword'", RecyclerView.class );
	}

	@Override
	public final void unbind()
	{
		DetailQuickSearchFragment target = this.target;
		if ( null == target )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}
		this.target = null;

		// Once these are nulled, fragment code touching these views before the next bind gets a
		// NullPointerException.
		target.rootLayout = null;
		target.recyclerViewHistory = null;
		target.recyclerViewKeyword = null;
	}
}
