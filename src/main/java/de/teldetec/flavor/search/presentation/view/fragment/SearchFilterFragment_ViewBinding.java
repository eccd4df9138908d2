/*
 * View binding for the flavor search filter that adds the location map to the bindings made by the
 * abstract filter fragment's binding.
 */
package de.teldetec.flavor.search.presentation.view.fragment;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment_ViewBinding;

public class SearchFilterFragment_ViewBinding extends AbstractSearchFilterFragment_ViewBinding
{
    public SearchFilterFragment target;

    public SearchFilterFragment_ViewBinding(SearchFilterFragment target, View source)
    {
        super(target, source);
        this.target = target;

        // findRequiredView throws if the layout has no view with this id, and castView throws if
        // that view is not a MapView.
        target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.fragment_search_filter_location_map, "field 'mapView'"), R.id.fragment_search_filter_location_map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind()
    {
        SearchFilterFragment target = this.target;
        // A second unbind throws instead of silently clearing fields twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mapView = null;

        // The subclass field is cleared first and the superclass bindings after it.
        super.unbind();
    }
}
