/*
 * Row holder for one album in the album list. The constructor looks up the row's views once by id,
 * and AlbumImageCallback later switches mediaImage, errorImage and mediaBackground depending on
 * how the cover load ends. The listener receives the chosen album from the click handler on either
 * image.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.gallery.contract.AlbumSelectionListener;

public final class GalleryAlbumHolder extends RecyclerView.ViewHolder {
    public final TextView albumName;
    public final TextView itemsCount;

    public final ImageView errorImage;

    public final View mediaBackground;

    public final ImageView mediaImage;

    public final View layout;

    public final AlbumSelectionListener listener;

    public GalleryAlbumHolder(View rootView, AlbumSelectionListener listener) {
        super(rootView);

        this.listener = listener;

        layout = rootView.findViewById(R.id.row_gallery_layout);
        mediaImage = rootView.findViewById(R.id.row_gallery_media_image);
        errorImage = rootView.findViewById(R.id.row_gallery_error_image);
        mediaBackground = rootView.findViewById(R.id.row_gallery_media_background);
        albumName = rootView.findViewById(R.id.row_gallery_album_name);
        itemsCount = rootView.findViewById(R.id.row_gallery_album_items_count);
    }
}
