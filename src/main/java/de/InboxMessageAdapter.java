/*
 * RecyclerView adapter for the messages of a conversation. getItemViewType picks one of four row
 * types for each position, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * fills a text row with the body and a relative date, or a picture row with up to two thumbnails
 * through bindImage. The messages list is held by reference, so the owner's changes to it show
 * after the usual notify calls, and loading adds one extra position past its end.
 */
package de;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.util.AppUtils;

import callbacks.ConversationCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import de.teldetec.kleinanzeigen.inbox.presentation.model.AttachmentModel;
import de.teldetec.kleinanzeigen.inbox.presentation.model.MessageModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The messages of one conversation, newest first (the list is drawn reversed, so the newest is at
 * the bottom). Own messages (isDeleted) and the other party's get their own bubbles; a message with
 * attachments shows up to two pictures and a button for all of them. While loading is set, one
 * trailing row shows a progress bar.
 */
public final class InboxMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row types that getItemViewType returns and onCreateViewHolder switches on;
     * VIEW_TYPE_LOADING is also reached through the default branch there.
     */
    public static final int VIEW_TYPE_TEXT_OWN = 0;
    public static final int VIEW_TYPE_TEXT_OTHER = 1;
    public static final int VIEW_TYPE_IMAGES = 2;
    public static final int VIEW_TYPE_LOADING = 3;

    public final Context context;
    public final ArrayList<MessageModel> messages;
    public final ConversationCallback conversationCallback;
    /**
     * Built once in the constructor: a centre crop, then corners rounded by the gallery corner
     * dimension. Every picture row shares it.
     */
    public final RequestOptions requestOptions;
    /**
     * Read when a picture row is created, so a row takes the value set at that moment and keeps
     * it.
     */
    public InboxMessageCallback fragmentHolder;
    /**
     * When true, getItemCount adds one position after the last message, which becomes the progress
     * row; the adapter must be notified after it changes.
     */
    public boolean loading;

    public InboxMessageAdapter(Context context, ArrayList<MessageModel> messages, ConversationCallback conversationCallback) {
        this.context = context;
        this.messages = messages;
        this.conversationCallback = conversationCallback;
        this.requestOptions = new RequestOptions().transform(new CenterCrop(),
                new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
    }

    @Override
    public int getItemCount() {
        // Example: 5 messages with loading set give 6 rows, and position 5 is the progress row.
        return loading ? messages.size() + 1 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the messages can only be the loading row, which exists only while
        // loading adds it.
        if (position >= messages.size()) {
            return VIEW_TYPE_LOADING;
        }
        MessageModel message = messages.get(position);
        // Attachments take precedence over the text types, so a message with both pictures and a
        // body shows the body in the picture row's caption.
        if (message.attachments != null && !message.attachments.isEmpty()) {
            return VIEW_TYPE_IMAGES;
        }
        // isDeleted true selects the own-message bubble layout, and false the other party's.
        return message.isDeleted ? VIEW_TYPE_TEXT_OWN : VIEW_TYPE_TEXT_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_TEXT_OWN:
                return new InboxTextMessageViewHolder(inflater.inflate(R.layout.row_inbox_message_text_own, parent, false));
            case VIEW_TYPE_TEXT_OTHER:
                return new InboxTextMessageViewHolder(inflater.inflate(R.layout.row_inbox_message_text_other, parent, false));
            case VIEW_TYPE_IMAGES:
                return new InboxImageMessageViewHolder(inflater.inflate(R.layout.row_inbox_message_images, parent, false), requestOptions, fragmentHolder);
            // VIEW_TYPE_LOADING, and any other value, get the progress bar row.
            default:
                return new LoadingViewHolder(inflater.inflate(R.layout.list_progress_bar, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The loading row has nothing to bind.
        if (position >= messages.size()) {
            return;
        }
        MessageModel message = messages.get(position);
        // sentAt is in seconds.
        String date = AppUtils.formatRelativeDate(new Date(message.sentAt * 1000L));
        if (viewHolder instanceof InboxTextMessageViewHolder) {
            InboxTextMessageViewHolder holder = (InboxTextMessageViewHolder) viewHolder;
            holder.text.setText(message.body);
            // The body's phone numbers are links.
            holder.text.setMovementMethod(LinkMovementMethod.getInstance());
            holder.captionDate.setText(date);
        } else if (viewHolder instanceof InboxImageMessageViewHolder) {
            InboxImageMessageViewHolder holder = (InboxImageMessageViewHolder) viewHolder;
            List<AttachmentModel> attachments = message.attachments;
            // Index 0 exists because getItemViewType chose this row type only for a non-empty
            // attachment list.
            bindImage(holder, holder.image01, holder.placeholderImage01, attachments.get(0));
            boolean second = attachments.size() > 1;
            // Rows are recycled, so the second picture and its placeholder are shown or hidden on
            // every bind rather than kept from the message shown before.
            holder.image02.setVisibility(second ? View.VISIBLE : View.GONE);
            holder.placeholderImage02.setVisibility(second ? View.VISIBLE : View.GONE);
            // Example: one attachment hides image02; three attachments show only the first two
            // here.
            if (second) {
                bindImage(holder, holder.image02, holder.placeholderImage02, attachments.get(1));
            }
            // New listeners are set on every bind and replace those of the message the row showed
            // before.
            holder.imagesAllButton.setOnClickListener(new ClickActionListener(0, holder));
            holder.image01Button.setOnClickListener(new ClickActionListener(0, holder));
            holder.image02Button.setOnClickListener(new ClickActionListener(0, holder));
            boolean hasText = !TextUtils.isEmpty(message.body);
            // Always made visible, even without a body, because the date still shows.
            holder.infoGroup.setVisibility(View.VISIBLE);
            // With a body, the caption is the body, a line break and the date; without one, it is
            // just the date.
            holder.infoCaption.setText(hasText ? message.body + "\n" + date : date);
        }
    }

    /**
     * A picture just sent shows from its local file (thumbnailUrl); one from the server from its
     * thumbnail address (mimeType).
     */
    public final void bindImage(InboxImageMessageViewHolder holder, ImageView imageView, View placeholder, AttachmentModel attachment) {
        // thumbnailUrl is used when it is non-empty; otherwise mimeType serves as the address.
        String source = !TextUtils.isEmpty(attachment.thumbnailUrl) ? attachment.thumbnailUrl : attachment.mimeType;
        // Made visible on every bind, since the row may be recycled from another message.
        placeholder.setVisibility(View.VISIBLE);
        // With neither source, only the placeholder is set and no load is started.
        if (!TextUtils.isEmpty(source)) {
            // The application context ties the load to the app and not to this screen's lifecycle;
            // the holder's requestOptions are the adapter's shared ones.
            Glide.with(context.getApplicationContext()).load(source).apply(holder.requestOptions).into(imageView);
        }
    }

    /**
     * Handles the clicks on a message's pictures (see ClickActionListener).
     */
    public interface InboxMessageCallback {
    }

    /**
     * Holder for the progress row; it has no fields because nothing is bound to it.
     */
    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View view) {
            super(view);
        }
    }
}
