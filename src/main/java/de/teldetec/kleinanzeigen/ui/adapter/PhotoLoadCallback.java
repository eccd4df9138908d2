/*
 * Turns the Glide result for a gallery photo into the row's state: on success it hides the
 * progress bar and the background behind the image, and on failure it hides the progress bar and
 * shows the error view.
 */
package de.teldetec.kleinanzeigen.ui.adapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;


/**
 * Glide callback for gallery items
 */

public final class PhotoLoadCallback implements RequestListener<Drawable> {

    public final PhotoViewHolder holder;

    public PhotoLoadCallback(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.VISIBLE);
        // Returning false from both methods leaves Glide to finish the request as usual, including
        // setting the image on success.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        holder.backgroundView.setVisibility(View.GONE);
        return false;
    }
}
