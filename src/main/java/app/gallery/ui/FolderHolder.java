/*
 * Gallery grid cell that shows a folder icon. bind hands clicks on the cell layout to an
 * AutopushClickListener of kind 1, which receives this holder together with the
 * GalleryActionListener stored at construction.
 */
package app.gallery.ui;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import app.listener.AutopushClickListener;
import app.gallery.contract.GalleryActionListener;

public final class FolderHolder extends GalleryBaseHolder {
    public final GalleryActionListener listener;

    public FolderHolder(View itemView, GalleryActionListener listener) {
        super(itemView);

        this.listener = listener;
    }

    @Override
    public final void bind() {
        layout.setOnClickListener(new AutopushClickListener(1, this));
        itemImage.setImageResource(R.drawable.ic_folder);
    }
}
