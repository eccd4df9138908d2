/*
 * Row holder for one picture in the gallery grid, whose constructor finds its views by id.
 * ItemImageCallback works through it after a Glide load: it shows errorImage on failure, and on
 * success hides background and lets layout toggle the picture through listener. selectionCallback
 * only holds the RequestOptions given to the constructor.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.gallery.contract.GalleryActionListener;
import com.bumptech.glide.request.RequestOptions;

public final class GalleryItemHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public final ImageView errorImage;

    public final Group selectorGroup;

    public final View background;
    public final View layout;

    public final GalleryActionListener listener;
    public final RequestOptions selectionCallback;

    public GalleryItemHolder(View rootView, GalleryActionListener listener, RequestOptions selectionCallback) {
        super(rootView);

        this.listener = listener;
        this.selectionCallback = selectionCallback;

        layout = rootView.findViewById(R.id.row_gallery_layout);
        image = rootView.findViewById(R.id.row_gallery_media_image);
        errorImage = rootView.findViewById(R.id.row_gallery_error_image);
        background = rootView.findViewById(R.id.row_gallery_media_background);
        selectorGroup = rootView.findViewById(R.id.row_gallery_selector_group);
    }
}
