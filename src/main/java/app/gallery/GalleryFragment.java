/*
 * Shows the device's albums as a thumbnail grid and passes taps to the host through
 * AlbumSelectionListener. onCreateView sizes the grid and builds the adapter, then starts loader 1
 * through shared callbacks. onViewCreated attaches this fragment as the callbacks' view.
 * onDestroyView destroys the loader and detaches the view, so the callbacks hold this fragment
 * only between those two steps.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.AlbumsAdapter;
import app.gallery.adapter.GridSpacingDecoration;
import app.gallery.contract.GalleryCallbacks;
import app.gallery.contract.AlbumSelectionListener;
import app.gallery.contract.SelectionClearable;
import app.gallery.presentation.AlbumsLoaderCallbacks;
import app.ui.common.GridColumnCalculator;
import app.ui.common.GridColumnCalculator.ColumnSpec;
import app.ui.recycler.RecyclerViewDecorations;

import at.laendleanzeiger.kleinanzeigen.R;

import java.lang.ref.WeakReference;

public class GalleryFragment extends Fragment implements SelectionClearable, GalleryCallbacks {

    /**
     * Column count and width, computed in onCreateView from the screen metrics, thumbnail size and
     * spacing.
     */
    public ColumnSpec gridSize;
    public AlbumSelectionListener listener;
    public AlbumsLoaderCallbacks loader;

    public AlbumsAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AlbumSelectionListener, or the cast throws
        // ClassCastException; the listener is handed to the adapter.
        listener = (AlbumSelectionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment; onCreateView refreshes its activity and loader manager on
        // each view rebuild.
        loader = new AlbumsLoaderCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        gridSize = GridColumnCalculator.calculateColumns(getResources().getDisplayMetrics(),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_thumbnail_size),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_spacing));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridSize.columnCount));
        recyclerView.addItemDecoration(new GridSpacingDecoration(gridSize));

        RecyclerViewDecorations.applyDecorations(recyclerView);

        // Cover thumbnails are 85% of the column width: for example, a 180 px column gives 153 px.
        adapter = new AlbumsAdapter(getResources(), (int) (gridSize.columnWidth * 0.85F), listener);
        recyclerView.setAdapter(adapter);

        // the loader callbacks keep the activity weakly and start the album loader
        FragmentActivity activity = getActivity();
        loader.activityRef = new WeakReference<>(activity);
        loader.loaderManager = LoaderManager.getInstance(activity);
        // initLoader keeps an existing loader with id 1 instead of replacing it, unlike the
        // restartLoader call in AlbumGalleryFragment; no arguments are passed.
        loader.loaderManager.initLoader(1, null, loader);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is set here, after the adapter exists, rather than inside onCreateView.
        loader.view = this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what onCreateView and onViewCreated set up on the callbacks.
        loader.loaderManager.destroyLoader(1);
        loader.view = null;
    }

    @Override
    public void clearSelection() {
        // Empties the album grid by giving the adapter a null cursor.
        adapter.setCursor(null);
    }
}
