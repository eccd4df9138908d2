/*
 * Search filter screen for this flavor that adds a location map to the inherited filter fragment.
 * The map view is bound from the layout, given a callback that reports map readiness back to this
 * fragment, and then fed each fragment lifecycle event, which a MapView needs in order to create,
 * draw and release its map.
 */
package de.teldetec.flavor.search.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

import app.map.MapViewCallback;

import searchmap.FragmentMapReadyListener;

public class SearchFilterFragment extends AbstractSearchFilterFragment
{
    @BindView (R.id.fragment_search_filter_location_map)
    MapView mapView;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // mapView is used only after the superclass has inflated the layout, because the binding
        // class fills it from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        MapViewCallback mapViewCallback = new MapViewCallback(getActivity(), mapView);
        mapViewCallback.listener = new FragmentMapReadyListener(this);
        // The maps library is initialised before the map is requested, so the async callback gets
        // a usable map.
        MapsInitializer.initialize(mapViewCallback.activity);
        mapView.getMapAsync(mapViewCallback);
        // MapView does nothing until its own onCreate is forwarded with the saved state.
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        // The map is destroyed before the superclass tears down the view, while mapView is still
        // set; the binding's unbind later sets it to null.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mapView.onStop();
    }
}
