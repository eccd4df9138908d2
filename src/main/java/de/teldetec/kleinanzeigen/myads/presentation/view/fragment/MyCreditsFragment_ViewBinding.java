/*
 * Connects MyCreditsFragment's list and swipe-refresh fields to views in the inflated layout,
 * casting each to its field type and failing with the field description if an id is missing or has
 * the wrong type. unbind nulls both fields and the target, and a second call throws
 * IllegalStateException.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MyCreditsFragment_ViewBinding implements Unbinder
{
    /**
     * Non-null only between construction and the first unbind.
     */
    public MyCreditsFragment target;
    
    public MyCreditsFragment_ViewBinding(MyCreditsFragment target, View source)
    {
        this.target = target;
        
        target.mListView = Utils.castView(Utils.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'"), R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }
    
    @Override
    public void unbind()
    {
        MyCreditsFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind fails at the null check.
        this.target = null;
        
        target.mListView = null;
        target.mSwipeRefreshLayout = null;
    }
}
