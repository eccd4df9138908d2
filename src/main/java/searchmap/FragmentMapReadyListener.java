/*
 * Callback handed to the map: it stores the ready map on the fragment before asking the presenter
 * to draw, and skips the draw when the presenter has no coordinates.
 */
package searchmap;

import app.geo.MapReadyListener;
import app.map.GoogleMapImpl;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

/**
 * Hands the filter screen its map once it is ready and draws the search area if a place is set.
 */
public final class FragmentMapReadyListener implements MapReadyListener {

    public final AbstractSearchFilterFragment fragment;

    public FragmentMapReadyListener(AbstractSearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMapImpl map) {
        fragment.radiusOverlay = map;
        if (fragment.presenter.hasLocationCoordinates()) {
            fragment.presenter.drawSearchCircle();
        }
    }
}
