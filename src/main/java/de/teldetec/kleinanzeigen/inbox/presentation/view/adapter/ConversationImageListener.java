/*
 * Glide request listener for one conversation row's image. When the image finishes loading, it
 * hides that row's placeholder group. On failure, the placeholder stays shown.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ConversationImageListener implements RequestListener<Drawable> {
    public final InboxListAdapter.ConversationViewHolder holder;

    public ConversationImageListener(de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter.ConversationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its own failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.imagePlaceholder.setVisibility(View.GONE);
        // False lets Glide still set the drawable on the ImageView target after the placeholder is
        // hidden.
        return false;
    }
}
