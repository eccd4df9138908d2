package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import a2.u_2;

import android.graphics.drawable.Drawable;
import android.view.View;

import p2.h_2;

/**
 * Acts on the conversation row it was created for.
 */
public final class ConversationImageListener implements h_2<Drawable> {
    public final InboxListAdapter.ConversationViewHolder holder;

    public ConversationImageListener(de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxListAdapter.ConversationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void f(u_2 callback) {
    }

    @Override
    public final void l(Object resource) {
        Drawable drawable = (Drawable) resource;
        // InboxListAdapter makes the placeholder visible again on each bind, so a reused row hides
        // it only after its own image arrives.
        holder.imagePlaceholder.setVisibility(View.GONE);
    }
}
