/*
 * Base class for picture message rows. It keeps the adapter's shared Glide options and its
 * callback, both fixed when the row is created.
 */
package de;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

/**
 * A message row that loads pictures with the adapter's shared request options and hands clicks to
 * the adapter's callback.
 */
public abstract class InboxMessageBaseViewHolder extends RecyclerView.ViewHolder {

    public final RequestOptions requestOptions;

    /**
     * Null if the adapter's fragmentHolder was unset when the row was made.
     */
    public final InboxMessageAdapter.InboxMessageCallback callback;

    public InboxMessageBaseViewHolder(View view, RequestOptions requestOptions, InboxMessageAdapter.InboxMessageCallback callback) {
        // A row made with other options than the adapter's would load its pictures differently
        // from its neighbours.
        super(view);
        this.requestOptions = requestOptions;
        this.callback = callback;
    }
}
