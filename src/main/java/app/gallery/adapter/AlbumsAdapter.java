/*
 * Shows one row per album from a cursor whose columns AlbumCursorLoader names. Binding reads the
 * row into an Album and resets the recycled holder. Glide then loads the cover, and
 * AlbumImageCallback takes over once the load settles. The cursor is replaced with swapCursor,
 * which hands back the old one, or with setCursor, which closes it.
 */
package app.gallery.adapter;

import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import app.gallery.contract.AlbumSelectionListener;
import app.gallery.loader.AlbumCursorLoader;
import app.gallery.ui.AlbumImageCallback;
import app.gallery.ui.GalleryAlbumHolder;

import de.teldetec.kleinanzeigen.gallery.presentation.model.Album;

import java.io.File;

/**
 * The album list over an album cursor: cover, name and picture count of each album.
 */
public final class AlbumsAdapter extends RecyclerView.Adapter<GalleryAlbumHolder> {

    public final Resources resources;
    public final int thumbnailSize;
    public final AlbumSelectionListener listener;
    public final RequestOptions requestOptions;
    /**
     * May be null, meaning no rows.
     */
    public Cursor cursor;

    public AlbumsAdapter(Resources resources, int thumbnailSize, AlbumSelectionListener listener) {
        this.resources = resources;
        this.thumbnailSize = thumbnailSize;
        this.listener = listener;
        // Built once: override with one size gives a square target, and CenterCrop fills it.
        this.requestOptions = new RequestOptions().override(thumbnailSize).transform(new CenterCrop());
    }

    @Override
    public int getItemCount() {
        // A missing or closed cursor shows zero rows instead of throwing on read.
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public GalleryAlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryAlbumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery_album, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(GalleryAlbumHolder holder, int position) {
        // Must move before reading columns; a column missing from the cursor throws
        // IllegalArgumentException.
        cursor.moveToPosition(position);
        Album album = new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumCursorLoader.COLUMN_BUCKET_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumCursorLoader.COLUMN_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(AlbumCursorLoader.COLUMN_COVER)),
                cursor.getInt(cursor.getColumnIndexOrThrow(AlbumCursorLoader.COLUMN_COUNT)));
        holder.albumName.setText(album.name);
        holder.itemsCount.setText(String.valueOf(album.count));
        // Resets views a recycled holder may have changed for an earlier album, such as a visible
        // error image.
        holder.errorImage.setVisibility(View.GONE);
        holder.mediaImage.setVisibility(View.VISIBLE);
        holder.mediaBackground.setVisibility(View.VISIBLE);
        // The album becomes clickable once its cover is shown (or failed to load).
        holder.mediaImage.setEnabled(false);
        // Without this, a recycled holder could open its previous album until the new cover
        // settles.
        holder.mediaImage.setOnClickListener(null);
        Glide.with(holder.mediaImage)
                .load(album.coverUri == null ? null : new File(album.coverUri))
                .apply(requestOptions)
                .listener(new AlbumImageCallback(holder, album))
                .into(holder.mediaImage);
    }

    /**
     * Shows the new cursor and hands back the old one without closing it.
     */
    public Cursor swapCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        // Rebinds every row, since the new cursor may differ entirely.
        notifyDataSetChanged();
        return old;
    }

    /**
     * Shows the new cursor and closes the old one.
     */
    public void setCursor(Cursor newCursor) {
        Cursor old = swapCursor(newCursor);
        // Skips closing when the same cursor is passed again, which would close the one now shown.
        if (old != null && old != newCursor) {
            old.close();
        }
    }
}
