/*
 * Gallery grid cell that shows a camera icon; binding makes a click anywhere on the cell call
 * takePicture on the GalleryActionListener through InboxClickListener kind 0.
 */
package app.gallery.ui;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import app.gallery.contract.GalleryActionListener;

public final class CameraHolder extends GalleryBaseHolder {
    public final GalleryActionListener listener;

    public CameraHolder(View rootView, GalleryActionListener listener) {
        super(rootView);
        this.listener = listener;
    }

    @Override
    public final void bind() {
        layout.setOnClickListener(new InboxClickListener(0, this));
        itemImage.setImageResource(R.drawable.ic_camera);
    }
}
