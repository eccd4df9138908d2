/*
 * Shows the host's chosen media as a grid that can be reordered and swiped, with an optional add
 * tile. onCreateView builds a SelectableAdapter on the host's media list, attaches an
 * ItemTouchHelper and records the host's maximum count in selectionState. That state also points
 * back to this fragment, and replaceMedia and removeMedia reach the adapter through it. After each
 * change the add tile is enabled only while fewer than the maximum items are shown.
 */
package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.GridSpacingDecoration;
import app.gallery.adapter.SelectableAdapter;
import app.gallery.adapter.SwipeConfig;
import app.gallery.contract.PhotoSelectionView;
import app.gallery.contract.PreviewActionsListener;
import app.gallery.contract.PreviewFragmentView;
import app.gallery.contract.SelectedUriProvider;
import app.gallery.presentation.PhotoItemState;
import app.ui.common.GridColumnCalculator;
import app.ui.common.GridColumnCalculator.ColumnSpec;
import app.ui.recycler.ItemMoveCallback;
import app.ui.recycler.RecyclerViewDecorations;
import app.ui.recycler.RecyclerViewHost;

import at.laendleanzeiger.kleinanzeigen.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableGalleryFragment extends Fragment implements SelectedUriProvider, RecyclerViewHost, PreviewFragmentView {

    public static final int DEFAULT_INDEX = 0;

    public SelectableAdapter adapter;
    public PhotoSelectionView host;
    public PreviewActionsListener fragmentCallbacks;
    /**
     * Holds this fragment as its view and the host's maximum count; replaceMedia and removeMedia
     * dereference its view, so they need onCreateView to have run.
     */
    public PhotoItemState selectionState;
    public ItemTouchHelper itemTouchHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement PhotoSelectionView and PreviewActionsListener, or these
        // casts throw ClassCastException.
        host = (PhotoSelectionView) context;
        fragmentCallbacks = (PreviewActionsListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectionState = new PhotoItemState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, replaceMedia and removeMedia need onCreateView to run again, because they
        // dereference selectionState.view.
        selectionState.view = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        final ColumnSpec gridSize = GridColumnCalculator.calculateColumns(getResources().getDisplayMetrics(),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_thumbnail_size),
                getResources().getDimensionPixelSize(R.dimen.gallery_grid_spacing));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridSize.columnCount));
        recyclerView.addItemDecoration(new GridSpacingDecoration(gridSize));

        RecyclerViewDecorations.applyDecorations(recyclerView);

        ArrayList<Uri> mediaList = host.getMediaList();
        // isShowAdd counts as false when the arguments are missing or lack the key.
        boolean showAdd = getArguments() != null && getArguments().getBoolean("isShowAdd");

        adapter = new SelectableAdapter(mediaList, getResources(), showAdd, gridSize.columnWidth, selectionState, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Drag and swipe gestures on the grid go to ItemMoveCallback, which acts on the adapter
        // and is configured by SwipeConfig.
        itemTouchHelper = new ItemTouchHelper(new ItemMoveCallback(adapter, new SwipeConfig(getResources())));
        itemTouchHelper.attachToRecyclerView(recyclerView);

        selectionState.view = this;
        List<Uri> media = host.getMediaList();
        // Stores the maximum for removeMedia, then enables the add tile only below it: 3 of 5
        // enables it, while 5 of 5 disables it.
        int maxSelectable = selectionState.maxCount = host.getMaxSelectable();
        ((SelectableGalleryFragment) selectionState.view).setAddEnabled(media.size() < maxSelectable);

        return view;
    }

    /**
     * Notifies only when the flag changes. Turning it on inserts one item at position
     * mediaList.size(), just past the last photo; turning it off redraws the whole grid.
     */
    public void setAddEnabled(boolean addEnabled) {
        boolean changed = addEnabled != adapter.addEnabled;
        adapter.addEnabled = addEnabled;

        if (changed) {
            if (addEnabled) {
                adapter.notifyItemInserted(adapter.mediaList.size());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public List<Uri> getSelectedUris() {
        // Returns the adapter's own list, so callers see reorders and removals made in the grid.
        return adapter.mediaList;
    }

    @Override
    public void replaceMedia(Uri oldMedia, Uri newMedia) {
        SelectableAdapter selectableAdapter = ((SelectableGalleryFragment) selectionState.view).adapter;
        ArrayList mediaList = selectableAdapter.mediaList;
        int indexOf = mediaList.indexOf(oldMedia);
        if (indexOf != -1) {
            mediaList.set(indexOf, newMedia);
            selectableAdapter.notifyItemChanged(indexOf);
        }
    }

    @Override
    public void removeMedia(Uri media) {
        PhotoItemState state = selectionState;
        SelectableAdapter selectableAdapter = ((SelectableGalleryFragment) state.view).adapter;
        ArrayList mediaList = selectableAdapter.mediaList;
        int indexOf = mediaList.indexOf(media);
        if (indexOf != -1) {
            mediaList.remove(indexOf);
            selectableAdapter.notifyItemRemoved(indexOf);
            // the item that moved to the front is redrawn as well
            if (indexOf == 0 && mediaList.size() != 0) {
                selectableAdapter.notifyItemChanged(indexOf);
            }
        }
        SelectableGalleryFragment fragment = (SelectableGalleryFragment) state.view;
        fragment.setAddEnabled(fragment.adapter.mediaList.size() < state.maxCount);
    }
}
