/*
 * Shows a list of picture uris as preview tiles, with an optional add tile at the end, and
 * reorders that same list when a tile is dragged. The list is the caller's own object, so every
 * move is also seen by whoever passed it in. When a drag ends, all tiles are bound again so the
 * first tile shows the main-picture handle, and a SelectableGalleryFragment host is told.
 */
package app.gallery.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import app.gallery.SelectableGalleryFragment;
import app.gallery.presentation.PhotoItemState;
import app.gallery.ui.MyAdsHolder;
import app.gallery.ui.PreviewDragTouchListener;
import app.gallery.ui.PreviewHolder;
import app.gallery.ui.PreviewImageCallback;
import app.ui.recycler.ItemMoveCallback;
import app.ui.recycler.RecyclerViewHost;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The selected pictures in their order; the first is the ad's main picture. Pictures are moved by
 * their drag handle. With showAdd, a trailing tile adds pictures while addEnabled is set.
 */
public final class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemMoveCallback.ItemMoveListener {

    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_ADD = 1;

    public final ArrayList<Uri> mediaList;
    public final Resources resources;
    public final boolean showAdd;
    public final int columnWidth;
    public final PhotoItemState state;
    public final RecyclerViewHost host;
    public final RequestOptions requestOptions;
    public boolean addEnabled;

    public SelectableAdapter(ArrayList<Uri> mediaList, Resources resources, boolean showAdd, int columnWidth,
            PhotoItemState state, RecyclerViewHost host) {
        this.mediaList = mediaList;
        this.resources = resources;
        this.showAdd = showAdd;
        this.columnWidth = columnWidth;
        this.state = state;
        this.host = host;
        this.requestOptions = new RequestOptions().override(columnWidth).transform(new CenterCrop());
        // The add tile starts hidden; getItemCount reads addEnabled, so a later change shows only
        // after a notify call.
        this.addEnabled = false;
    }

    @Override
    public int getItemCount() {
        // For example, 3 pictures with showAdd and addEnabled give 4 rows, the fourth being the
        // add tile.
        return mediaList.size() + (showAdd && addEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the pictures is the add tile, which getItemCount allows at most once.
        return position < mediaList.size() ? TYPE_PICTURE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new MyAdsHolder(inflater.inflate(R.layout.row_gallery_action, parent, false), columnWidth, state);
        }
        return new PreviewHolder(inflater.inflate(R.layout.row_gallery_preview, parent, false), requestOptions,
                viewType, state, host);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyAdsHolder) {
            ((MyAdsHolder) holder).bind();
            return;
        }
        PreviewHolder previewHolder = (PreviewHolder) holder;
        Uri uri = mediaList.get(position);
        // The first picture is the main picture and carries its own handle.
        previewHolder.dragFirstSelector.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        previewHolder.dragBaseSelector.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // One new touch listener per bind serves both handles, so whichever handle is visible
        // reports its touches for this holder.
        PreviewDragTouchListener dragListener = new PreviewDragTouchListener(previewHolder);
        previewHolder.dragFirstSelector.setOnTouchListener(dragListener);
        previewHolder.dragBaseSelector.setOnTouchListener(dragListener);
        // A reused holder may still show the error image or edit button of an earlier picture, so
        // both are hidden before the new load.
        previewHolder.errorImage.setVisibility(View.GONE);
        previewHolder.editButton.setVisibility(View.GONE);
        Glide.with(previewHolder.image)
                .load(uri)
                .apply(previewHolder.selectionCallback)
                .listener(new PreviewImageCallback(previewHolder, uri))
                .into(previewHolder.image);
    }

    @Override
    public boolean isMovable(int position) {
        // The add tile and positions out of range cannot be dragged.
        return position >= 0 && position < mediaList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Collections.swap exchanges just the two entries; for example, [a, b, c] from 0 to 1
        // gives [b, a, c]. For neighbouring positions this is the same as the move reported next.
        Collections.swap(mediaList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * The main picture may have changed, so all handles are drawn again; the host counts the new
     * arrangement.
     */
    @Override
    public void onItemMoveFinished() {
        notifyDataSetChanged();
        // Only a SelectableGalleryFragment as the state's view is told through onArrangeClicked;
        // any other view gets only the redraw.
        if (state.view instanceof SelectableGalleryFragment) {
            ((SelectableGalleryFragment) state.view).fragmentCallbacks.onArrangeClicked();
        }
    }
}
