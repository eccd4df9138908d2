/*
 * Glide request listener for one preview picture. On failure it shows the error image. On success
 * it shows the edit button and gives it a PreviewClickListener carrying this picture's URI, so the
 * edit handler is attached only after a successful load.
 */
package app.gallery.ui;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

public final class PreviewImageCallback implements RequestListener<Drawable> {

    public final PreviewHolder holder;
    public final Uri uri;

    public PreviewImageCallback(PreviewHolder holder, Uri uri) {
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.errorImage.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        PreviewHolder holder = this.holder;
        holder.editButton.setVisibility(View.VISIBLE);
        View view = holder.editButton;
        view.setOnClickListener(new PreviewClickListener(this, uri));
        // Returning false lets Glide still place the drawable into the target.
        return false;
    }
}
