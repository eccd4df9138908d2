/*
 * Binds a cursor of media rows to grid tiles. The row's _ID picks the tile type, and the action
 * tiles bind themselves. Picture tiles are filled from an Item read at the cursor's current row,
 * and selectedUris decides which of them show their selector. setCursor closes the cursor it
 * replaces, while swapCursor hands the old one back and leaves closing to the caller.
 */
package app.gallery.adapter;

import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import app.gallery.contract.GalleryActionListener;
import app.gallery.ui.CameraHolder;
import app.gallery.ui.FolderHolder;
import app.gallery.ui.GalleryBaseHolder;
import app.gallery.ui.GalleryItemHolder;
import app.gallery.ui.ItemImageCallback;

import de.teldetec.kleinanzeigen.gallery.presentation.model.Item;

import java.util.ArrayList;

/**
 * The picture grid over a media cursor. A row with id -1 is the camera tile, -2 the folder tile,
 * every other row a picture that shows whether it is selected.
 */
public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_FOLDER = 1;
    public static final int TYPE_ITEM = 2;

    public final ArrayList<Uri> selectedUris = new ArrayList<>();
    public final Resources resources;
    public final int thumbnailSize;
    public final GalleryActionListener listener;
    public final RequestOptions requestOptions;
    public Cursor cursor;
    public int dataColumnIndex = -1;

    public MediaAdapter(Resources resources, int thumbnailSize, GalleryActionListener listener) {
        this.resources = resources;
        this.thumbnailSize = thumbnailSize;
        this.listener = listener;
        // Every picture load shares these options: decoded to a thumbnailSize square and
        // center-cropped to fill it.
        this.requestOptions = new RequestOptions().override(thumbnailSize).transform(new CenterCrop());
    }

    @Override
    public int getItemCount() {
        // A missing or closed cursor shows an empty grid instead of being read.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the row itself, so the cursor is moved here as well as in
        // onBindViewHolder; for example, _ID -1 gives TYPE_CAMERA and 57 gives TYPE_ITEM.
        cursor.moveToPosition(position);
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
        return id == -1 ? TYPE_CAMERA : id == -2 ? TYPE_FOLDER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CAMERA) {
            return new CameraHolder(inflater.inflate(R.layout.row_gallery_action, parent, false), listener);
        }
        if (viewType == TYPE_FOLDER) {
            return new FolderHolder(inflater.inflate(R.layout.row_gallery_action, parent, false), listener);
        }
        return new GalleryItemHolder(inflater.inflate(R.layout.row_gallery_item, parent, false), listener, requestOptions);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // GalleryBaseHolder tiles bind without cursor data and skip the picture binding below.
        if (holder instanceof GalleryBaseHolder) {
            ((GalleryBaseHolder) holder).bind();
            return;
        }
        // Item.fromCursor reads the current row, so the move must come first.
        cursor.moveToPosition(position);
        GalleryItemHolder itemHolder = (GalleryItemHolder) holder;
        Item item = Item.fromCursor(cursor);
        // A reused holder still shows the state of its last picture, so the selector, error image
        // and background are all reset for this one; contains checks the uri against every
        // selected uri.
        itemHolder.selectorGroup.setVisibility(selectedUris.contains(item.uri) ? View.VISIBLE : View.GONE);
        itemHolder.errorImage.setVisibility(View.GONE);
        itemHolder.background.setVisibility(View.VISIBLE);
        // The tile becomes clickable once its picture is shown.
        itemHolder.layout.setEnabled(false);
        itemHolder.layout.setOnClickListener(null);
        Glide.with(itemHolder.image)
                .load(item.uri)
                .apply(itemHolder.selectionCallback)
                .listener(new ItemImageCallback(itemHolder, item))
                .into(itemHolder.image);
    }

    /**
     * Shows the new cursor and hands back the old one without closing it.
     */
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        dataColumnIndex = newCursor == null ? -1 : newCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        // A full refresh, since the new cursor may differ in every row.
        notifyDataSetChanged();
        return old;
    }

    /**
     * Shows the new cursor and closes the old one.
     */
    public void setCursor(Cursor newCursor) {
        Cursor old = swapCursor(newCursor);
        // Passing the cursor already shown skips the close; closing it would empty the grid,
        // because getItemCount returns 0 for a closed cursor.
        if (old != null && old != newCursor) {
            old.close();
        }
    }
}
