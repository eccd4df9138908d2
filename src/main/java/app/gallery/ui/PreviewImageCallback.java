package app.gallery.ui;

import a2.GlideException;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import p2.RequestListener;

public final class PreviewImageCallback implements RequestListener<Drawable> {

    public final PreviewHolder holder;
    public final Uri uri;

    public PreviewImageCallback(PreviewHolder holder, Uri uri) {
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public void onLoadFailed(@SuppressWarnings("unused") GlideException e) {
        // Failure shows the error image and leaves the edit button untouched.
        holder.errorImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResourceReady(@SuppressWarnings("unused") Drawable drawable) {
        PreviewHolder holder = this.holder;
        // The edit button appears and gets its listener only after the image is ready.
        holder.editButton.setVisibility(View.VISIBLE);
        View view = holder.editButton;
        view.setOnClickListener(new PreviewClickListener(this, uri));
    }
}
