/*
 * Holds the views of an inbox image message row, looked up once by resource id when the holder is
 * built so binding code can reuse them on every rebind. The request options and message callback
 * go to the base holder, and code 0 of ClickActionListener reads that callback to open the image
 * grid. Each of the two image slots pairs an image, a button, a placeholder and a placeholder
 * image view.
 */
package de;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import at.laendleanzeiger.kleinanzeigen.R;

import com.bumptech.glide.request.RequestOptions;

public final class InboxImageMessageViewHolder extends InboxMessageBaseViewHolder {

    /**
     * Has the same value as InboxTextMessageViewHolder.VIEW_TYPE.
     */
    public static final int VIEW_TYPE = 0;


    public final ImageView image01;

    public final ImageView image02;

    public final View imagesAllButton;

    public final View image01Button;

    public final View image02Button;

    public final ImageView placeholder01;

    public final ImageView placeholder02;

    public final View placeholderImage01;

    public final View placeholderImage02;

    public final TextView infoCaption;

    /**
     * A ConstraintLayout Group sets the visibility of all its referenced views at once, so the
     * info caption area can be shown or hidden in one call.
     */
    public final Group infoGroup;

    /**
     * findViewById returns null for any id missing from the inflated layout, and the matching
     * field then stays null.
     */
    public InboxImageMessageViewHolder(final View view, RequestOptions requestOptions, InboxMessageAdapter.InboxMessageCallback inboxMessageCallback) {
        super(view, requestOptions, inboxMessageCallback);
        this.image01 = (ImageView) view.findViewById(R.id.inbox_message_image_01);
        this.image02 = (ImageView) view.findViewById(R.id.inbox_message_image_02);
        this.imagesAllButton = view.findViewById(R.id.inbox_message_images_all_button);
        this.image01Button = view.findViewById(R.id.inbox_message_image_01_button);
        this.image02Button = view.findViewById(R.id.inbox_message_image_02_button);
        this.placeholder01 = (ImageView) view.findViewById(R.id.inbox_message_placeholder_01);
        this.placeholder02 = (ImageView) view.findViewById(R.id.inbox_message_placeholder_02);
        this.placeholderImage01 = view.findViewById(R.id.inbox_message_placeholder_image_01);
        this.placeholderImage02 = view.findViewById(R.id.inbox_message_placeholder_image_02);
        this.infoCaption = (TextView) view.findViewById(R.id.inbox_message_info_caption);
        this.infoGroup = (Group) view.findViewById(R.id.inbox_message_info_group);
    }
}
