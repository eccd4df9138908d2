package app.gallery.ui;

import a2.GlideException;

import android.graphics.drawable.Drawable;
import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.model.Item;

import p2.RequestListener;

public final class ItemImageCallback implements RequestListener<Drawable> {

    public final GalleryItemHolder holder;
    public final Item item;

    public ItemImageCallback(GalleryItemHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLoadFailed(@SuppressWarnings("unused") GlideException e) {
        // Failure only shows the error image; no click listener is set.
        holder.errorImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(@SuppressWarnings("unused") Drawable drawable) {
        GalleryItemHolder holder = this.holder;
        holder.background.setVisibility(View.GONE);
        View imageView = holder.layout;
        imageView.setEnabled(true);
        // The item becomes clickable only after its image loads.
        imageView.setOnClickListener(new ItemClickListener(this, item));
    }
}
