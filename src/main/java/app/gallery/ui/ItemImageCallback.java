/*
 * Glide request listener for one gallery picture. A failed load shows the error image, and a
 * successful load removes the placeholder background, then enables the layout and gives it an
 * ItemClickListener. The layout therefore gets its toggle handler only once the image is ready.
 */
package app.gallery.ui;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.model.Item;

import com.bumptech.glide.request.RequestListener;

public final class ItemImageCallback implements RequestListener<Drawable> {

    public final GalleryItemHolder holder;
    public final Item item;

    public ItemImageCallback(GalleryItemHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.errorImage.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        GalleryItemHolder holder = this.holder;
        holder.background.setVisibility(View.GONE);
        View imageView = holder.layout;
        imageView.setEnabled(true);
        imageView.setOnClickListener(new ItemClickListener(this, item));
        // Returning false lets Glide still place the drawable into the target.
        return false;
    }
}
