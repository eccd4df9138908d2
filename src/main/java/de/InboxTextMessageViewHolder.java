/*
 * Caches the bubble, bubble corner, message text and date caption of an inbox text row, each
 * looked up by id once per holder.
 */
package de;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

public class InboxTextMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Has the same value as InboxImageMessageViewHolder.VIEW_TYPE.
     */
    public static final int VIEW_TYPE = 0;

    public final ImageView bubble;

    public final ImageView bubbleCorner;

    public final TextView captionDate;

    public final TextView text;

    public InboxTextMessageViewHolder(View view) {
        super(view);
        this.bubbleCorner = (ImageView) view.findViewById(R.id.inbox_message_bubble_corner);
        this.bubble = (ImageView) view.findViewById(R.id.inbox_message_bubble);
        this.text = (TextView) view.findViewById(R.id.inbox_message_text);
        this.captionDate = (TextView) view.findViewById(R.id.inbox_message_caption_date);
    }
}
