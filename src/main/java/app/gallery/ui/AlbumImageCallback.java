/*
 * Glide request listener for one album row that makes the row tappable once loading ends. On
 * failure it hides the media image and shows the error image with an AlbumTapListener; on success
 * it hides the background and puts an AlbumClickListener on the media image. Both paths report the
 * same album to the row's selection listener.
 */
package app.gallery.ui;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import de.teldetec.kleinanzeigen.gallery.presentation.model.Album;

import com.bumptech.glide.request.RequestListener;

public final class AlbumImageCallback implements RequestListener<Drawable> {
    public final GalleryAlbumHolder holder;

    public final Album album;

    public AlbumImageCallback(GalleryAlbumHolder holder, Album album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        GalleryAlbumHolder holder = this.holder;
        holder.mediaImage.setVisibility(View.INVISIBLE);
        ImageView imageView = holder.errorImage;
        imageView.setEnabled(true);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new AlbumTapListener(this, album));
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        GalleryAlbumHolder holder = this.holder;
        holder.mediaBackground.setVisibility(View.GONE);
        View imageView = holder.mediaImage;
        imageView.setEnabled(true);
        imageView.setOnClickListener(new AlbumClickListener(this, album));
        // Returning false lets Glide still place the drawable into the target.
        return false;
    }
}
