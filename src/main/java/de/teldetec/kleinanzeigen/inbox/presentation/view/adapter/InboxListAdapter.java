/*
 * RecyclerView adapter for the inbox conversation list. Each conversation row is filled from a
 * ConversationModel: image through Glide with a shared crop-and-round transformation, captions,
 * relative date, read or unread styling, inactive dimming and selection visuals. While
 * selectionMode is true, one extra progress row follows the conversations. Row and select-button
 * taps go to listener objects that receive this adapter. selectedCount is a cached tally that only
 * updateSelectedCount writes.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import de.ConversationRowClickListener;
import de.ConversationSelectButtonClickListener;
import de.teldetec.kleinanzeigen.inbox.presentation.model.ConversationModel;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

import app.util.AppUtils;

import java.util.Date;

public final class InboxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once and shared by every ConversationViewHolder, so all rows use the same crop and
     * corner radius.
     */
    public final MultiTransformation<Bitmap> imageTransformation;
    public final Typeface regularTypeface;
    public final Typeface mediumTypeface;
    public final int unreadTextColor;
    public final int readTextColor;
    public final int titleColor;
    /**
     * Held by reference, not copied. Binding and setAllSelected mutate these models in place, and
     * positions index straight into the list.
     */
    public final ArrayList<ConversationModel> conversations;
    public boolean selectionMode;
    public int selectedCount;
    public SelectionListener selectionListener;
    public ConversationClickListener conversationClickListener;

    public InboxListAdapter(Context context, ArrayList conversations) {
        this.conversations = conversations;
        selectionMode = false;

        Resources resources = context.getResources();
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap.
        imageTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(resources.getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
        regularTypeface = ResourcesCompat.getFont(context, R.font.roboto_regular);
        mediumTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium);

        readTextColor = context.getResources().getColor(R.color.inbox_conversation_text_read);
        titleColor = context.getResources().getColor(R.color.text_title);
        unreadTextColor = context.getResources().getColor(R.color.inbox_conversation_text_unread);

        // Counts the conversations already active in the passed list, so selectedCount starts
        // correct.
        updateSelectedCount();
    }

    @Override
    public final int getItemCount() {
        // For example, 5 conversations with selectionMode true give 6 items, and position 5 is the
        // progress row.
        return selectionMode ? conversations.size() + 1 : conversations.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Any position at or past the list size is the progress row, type 1.
        return position < conversations.size() ? 0 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The progress row has nothing to bind, so only conversation holders are filled.
        if (viewHolder instanceof ConversationViewHolder) {
            ConversationModel conversation = conversations.get(position);

            // Listeners are rebuilt on each bind and capture the conversation and the position at
            // that moment.
            ConversationRowClickListener clickListener = new ConversationRowClickListener(this, conversation);
            viewHolder.itemView.setOnClickListener(clickListener);
            ConversationViewHolder holder = (ConversationViewHolder) viewHolder;
            holder.selectButton.setOnClickListener(new ConversationSelectButtonClickListener(this, conversation, position));

            // Shown first on every bind because a recycled holder may have it hidden from an
            // earlier load. ConversationImageListener hides it only once the new image arrives.
            holder.imagePlaceholder.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(conversation.sellerName)) {
                Glide.with(holder.context.getApplicationContext()).load(conversation.sellerName).transform(holder.transformation)
                        .listener(new ConversationImageListener(holder)).into(holder.imageView);
            } else {
                // Clearing removes an image left by a previous conversation in this recycled
                // holder, and the placeholder stays visible.
                Glide.with(holder.context.getApplicationContext()).clear(holder.imageView);
            }
            holder.nameCaption.setText(conversation.adId);

            holder.adDescription.setText(conversation.buyerName);
            // A fixed string, chosen by isSent, replaces the text only when the text is empty and
            // isDeleted is set.
            if (TextUtils.isEmpty(conversation.latestMessage.text) && conversation.latestMessage.isDeleted) {
                holder.lastMessage.setText(conversation.latestMessage.isSent ? R.string.inbox_photos_message : R.string.inbox_new_photos_message);
            } else {
                holder.lastMessage.setText(conversation.latestMessage.text);
            }

            // updatedAt is multiplied by 1000 to get milliseconds for Date, so 60 becomes 60000.
            // The long literal keeps the product in long arithmetic.
            holder.dateTime.setText(AppUtils.formatRelativeDate(new Date(conversation.updatedAt * 1000L)));

            // Statuses 1 and 3 ask for a one-time animated transition. Other values set the
            // selection visuals directly.
            boolean editMode = conversation.status == 1 || conversation.status == 3;
            if (editMode) {
                boolean isSelected = conversation.isActive();
                // Each view starts at the opposite end and animates to the target. For an active
                // conversation, the overlay alpha goes from 0 to 1 over 100 ms and the check scale
                // from 0 to 1 over 150 ms. An inactive one runs the reverse.
                holder.selectionOverlay.setAlpha(isSelected ? 0f : 1f);
                holder.selectionOverlay.animate().alpha(isSelected ? 1f : 0f).setDuration(100).start();

                holder.selectionBackground.setAlpha(isSelected ? 0f : 1f);
                holder.selectionBackground.animate().alpha(isSelected ? 1f : 0f).setDuration(100).start();

                holder.selectionCheck.setScaleX(isSelected ? 0f : 1f);
                holder.selectionCheck.setScaleY(isSelected ? 0f : 1f);
                holder.selectionCheck.animate().scaleX(isSelected ? 1f : 0f).scaleY(isSelected ? 1f : 0f).setDuration(150).start();

                // Kept visible even for an inactive row so the fade-out can be seen. The next
                // non-animated bind hides it.
                holder.selectionView.setVisibility(View.VISIBLE);
            } else {
                // Full alpha and scale are restored because a recycled holder may keep values left
                // at 0 by an earlier animation.
                holder.selectionOverlay.setAlpha(1f);
                holder.selectionBackground.setAlpha(1f);
                holder.selectionCheck.setScaleX(1f);
                holder.selectionCheck.setScaleY(1f);

                holder.selectionView.setVisibility(conversation.isActive() ? View.VISIBLE : View.GONE);
            }

            // The selection animation runs once, then the status falls back to its resting value
            if (conversation.status == 1) {
                // The reset comes after the branch above has read the status and writes to the
                // model itself, so the next bind of this conversation skips the animation.
                conversation.status = 0;
            } else if (conversation.status == 3) {
                conversation.status = 2;
            }

            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so read and
            // unread rows line up.
            if (conversation.latestMessage.isSent) {
                holder.nameCaption.setTextColor(titleColor);
                holder.lastMessage.setTextColor(readTextColor);
                holder.lastMessage.setTypeface(regularTypeface);
                holder.unreadIndicator.setVisibility(View.INVISIBLE);
            } else {
                holder.nameCaption.setTextColor(unreadTextColor);
                holder.lastMessage.setTextColor(unreadTextColor);
                holder.lastMessage.setTypeface(mediumTypeface);
                holder.unreadIndicator.setVisibility(View.VISIBLE);
            }

            // With the literal as receiver, a null adTitle compares as unequal and the row is
            // dimmed to 30% opacity.
            if ("ACTIVE".equalsIgnoreCase(conversation.adTitle)) {
                holder.imageView.setAlpha(1f);
                holder.inactiveIndicator.setVisibility(View.GONE);
            } else {
                holder.imageView.setAlpha(0.3f);
                holder.inactiveIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Context context = recyclerView.getContext();

        View view;
        // Any type other than 1 gets a conversation row. Only 1 gets the progress layout.
        if (viewType != 1) {
            view = LayoutInflater.from(context).inflate(R.layout.row_inbox_conversation, recyclerView, false);
            return new ConversationViewHolder(imageTransformation, view, context);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.list_progress_bar, recyclerView, false);
            return new ProgressViewHolder(view);
        }
    }

    /**
     * Linear scan that returns the index of the first conversation with that id, or -1 when none
     * matches. The argument must be non-null, since equals is called on it.
     */
    public final int findPosition(String conversationId) {
        for (int i = 0; i < conversations.size(); i++) {
            if (conversationId.equals(conversations.get(i).conversationId)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Only rows whose isActive() differs from the requested state are changed and notified, so
     * rows that already match are not redrawn. selectedCount is left untouched, so call
     * updateSelectedCount afterwards.
     */
    public final void setAllSelected(boolean selected) {
        for (int i = 0; i < conversations.size(); i++) {
            ConversationModel conversation = conversations.get(i);
            if (conversation.isActive() != selected) {
                conversation.setStatusFlags(selected, false);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Recounts from zero on every call: 2 active out of 5 gives 2, and an empty list gives 0.
     */
    public final void updateSelectedCount() {
        selectedCount = 0;
        for (int i = 0; i < conversations.size(); i++) {
            if (conversations.get(i).isActive()) {
                selectedCount++;
            }
        }
    }

    /**
     * Holder for the trailing progress row. It has no fields because nothing is bound to it.
     */
    public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Inner class whose view fields are all filled by ButterKnife.bind in the constructor, before
     * any bind reads them.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        public final MultiTransformation<Bitmap> transformation;
        @BindView(R.id.row_inbox_conversation_name_caption)
        TextView nameCaption;
        @BindView(R.id.row_inbox_conversation_ad_description)
        TextView adDescription;
        @BindView(R.id.row_inbox_conversation_message_caption)
        TextView lastMessage;
        @BindView(R.id.row_inbox_conversation_date_caption)
        TextView dateTime;
        @BindView(R.id.row_inbox_conversation_image)
        ImageView imageView;
        @BindView(R.id.row_inbox_conversation_placeholder_group)
        Group imagePlaceholder;
        @BindView(R.id.row_inbox_conversation_selection_btn)
        View selectButton;
        @BindView(R.id.row_inbox_conversation_unread_indicator)
        View unreadIndicator;
        @BindView(R.id.row_inbox_conversation_inaktiv_indicator)
        View inactiveIndicator;
        @BindView(R.id.row_inbox_conversation_selection_overlay)
        View selectionOverlay;
        @BindView(R.id.row_inbox_conversation_selection_check)
        View selectionCheck;
        @BindView(R.id.row_inbox_conversation_selection_background)
        View selectionBackground;
        @BindView(R.id.row_inbox_conversation_selection_group)
        Group selectionView;
        public final Context context;

        public ConversationViewHolder(MultiTransformation<Bitmap> transformation, View view, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            this.context = context;
            this.transformation = transformation;
        }
    }

    public interface SelectionListener {
        void onSelectionClicked(ConversationModel conversation, int position);
    }

    public interface ConversationClickListener {
        void onConversationClicked(ConversationModel conversation, int position);
    }
}
