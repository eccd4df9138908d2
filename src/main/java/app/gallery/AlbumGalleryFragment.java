/*
 * Shows one album's media as a thumbnail grid and keeps the adapter's selection in step with the
 * host activity. onCreateView builds the grid, copies the host's selected URIs into the adapter
 * and restarts loader 2 with the albumId argument. The loader callbacks hold this fragment as
 * their view until onDestroyView. The host reports selection changes through onMediaAdded,
 * onMediaRemoved and onMediaDeleted, which edit adapter.selectedUris and redraw the affected cell.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.GridSpacingDecoration;
import app.gallery.adapter.MediaAdapter;
import app.gallery.contract.GalleryCallbacks;
import app.gallery.contract.MediaChangeCallbacks;
import app.gallery.contract.MediaGalleryCallbacks;
import app.gallery.contract.GalleryActionListener;
import app.gallery.contract.SelectedMediaProvider;
import app.gallery.presentation.MediaLoaderCallbacks;
import app.ui.common.GridColumnCalculator;
import app.ui.common.GridColumnCalculator.ColumnSpec;
import app.ui.recycler.RecyclerViewDecorations;

import at.laendleanzeiger.kleinanzeigen.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AlbumGalleryFragment extends Fragment implements
        MediaGalleryCallbacks, MediaChangeCallbacks, GalleryCallbacks {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Column count and column width, recomputed in every onCreateView from the screen metrics,
     * thumbnail size and spacing.
     */
    public ColumnSpec gridSize;
    public RecyclerView recyclerView;
    public MediaAdapter adapter;

    public GalleryActionListener listener;
    public MediaLoaderCallbacks loader;
    public SelectedMediaProvider mediaProvider;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both GalleryActionListener and SelectedMediaProvider,
        // or these casts throw ClassCastException.
        listener = (GalleryActionListener) context;
        mediaProvider = (SelectedMediaProvider) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks object is created once per fragment instance; onCreateView refills its
        // fields each time the view is rebuilt.
        loader = new MediaLoaderCallbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        gridSize = GridColumnCalculator.calculateColumns(getResources().getDisplayMetrics(),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_thumbnail_size),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_spacing));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridSize.columnCount));
        recyclerView.addItemDecoration(new GridSpacingDecoration(gridSize));

        RecyclerViewDecorations.applyDecorations(recyclerView);

        // Thumbnails are sized at 85% of the column width: for example, a 200 px column gives 170
        // px.
        adapter = new MediaAdapter(getResources(), (int) (gridSize.columnWidth * 0.85F), listener);
        ArrayList<Uri> selectedMedia = mediaProvider.getSelectedMedia();
        // Clearing first makes the adapter's selection mirror the host's list exactly, even when
        // the view is rebuilt.
        adapter.selectedUris.clear();
        adapter.selectedUris.addAll(selectedMedia);
        recyclerView.setAdapter(adapter);
        loader.view = this;

        String albumId = null;
        ArrayList<String> selectedPaths = null;

        // Without arguments, both albumId and additionalMedias stay null and reach the loader that
        // way.
        if (getArguments() != null) {
            albumId = getArguments().getString("albumId");
            selectedPaths = getArguments().getStringArrayList("additionalMedias");
        }

        FragmentActivity activity = getActivity();
        loader.albumId = albumId;
        loader.additionalMedias = selectedPaths;
        loader.activityRef = new WeakReference<>(activity);
        loader.loaderManager = LoaderManager.getInstance(activity);
        Bundle loaderArgs = new Bundle();
        loaderArgs.putString("albumId", albumId);
        // restartLoader discards any existing loader with id 2, so a new albumId takes effect;
        // GalleryFragment uses id 1 with initLoader.
        loader.loaderManager.restartLoader(2, loaderArgs, loader);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys loader 2 and nulls the callbacks' view, so they no longer point at this
        // fragment once its view is gone.
        loader.loaderManager.destroyLoader(2);
        loader.view = null;
    }

    @Override
    public void onMediaAdded(int selectedPosition, Uri media) {
        adapter.selectedUris.add(media);
        if (selectedPosition >= -1) {
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onMediaRemoved(int selectedPosition, Uri media) {
        adapter.selectedUris.remove(media);
        if (selectedPosition >= -1) {
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onMediaDeleted(Uri media) {

        adapter.selectedUris.remove(media);
        Cursor cursor = adapter.cursor;
        int changedIndex = 0;
        // position of the media's file in the adapter's cursor, or -1
        found: {
            if (cursor != null && !cursor.isClosed() && adapter.cursor.moveToFirst()) {
                do {
                    if (Uri.fromFile(new File(adapter.cursor.getString(adapter.dataColumnIndex))).equals(media)) {
                        // Leaving the labelled block here skips the -1 assignment below and keeps
                        // the row index.
                        break found;
                    }
                    changedIndex++;
                } while (adapter.cursor.moveToNext());
            }
            changedIndex = -1;
        }
        if (changedIndex != -1) {
            adapter.notifyItemChanged(changedIndex);
        }
    }

    @Override
    public void clearSelection() {
        adapter.setCursor(null);
    }
}
