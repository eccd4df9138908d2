package de.teldetec.kleinanzeigen.ui.adapter;

import a2.u_2;

import android.graphics.drawable.Drawable;
import android.view.View;

import p2.h_2;

/**
 * Glide callback for gallery items
 */

public final class PhotoLoadCallback implements h_2<Drawable> {

    public final PhotoViewHolder holder;

    public PhotoLoadCallback(PhotoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void f(u_2 e) {
        holder.progressBar.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void l(Drawable resource) {
        holder.progressBar.setVisibility(View.GONE);
        holder.backgroundView.setVisibility(View.GONE);
    }
}
