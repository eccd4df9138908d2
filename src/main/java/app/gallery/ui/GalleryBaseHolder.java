/*
 * Shared base for the fixed action cells of the gallery grid. It finds the cell layout and icon
 * view, and subclasses such as CameraHolder implement bind to set the icon and the click handler
 * on the layout.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

public abstract class GalleryBaseHolder extends RecyclerView.ViewHolder {
    public final ImageView itemImage;

    public final View layout;

    public GalleryBaseHolder(View itemView) {
        super(itemView);

        layout = itemView.findViewById(R.id.row_gallery_layout);
        itemImage = itemView.findViewById(R.id.row_gallery_item_image);
    }

    public abstract void bind();
}
