/*
 * ButterKnife binding for the conversation row holder. The constructor looks up each of the row's
 * thirteen views by id and writes it into the matching holder field, and unbind nulls every one of
 * them. Fields typed as ImageView, TextView or Group are checked against their class. A required
 * lookup throws when the inflated layout lacks the id. unbind works only once, because it clears
 * target before it clears the fields.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class InboxListAdapter$ConversationViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind. unbind uses the null to detect a
     * repeated call.
     */
    public InboxListAdapter.ConversationViewHolder target;

    /**
     * Created by ButterKnife.bind in ConversationViewHolder's constructor, so every field is set
     * before the adapter binds a conversation.
     */
    public InboxListAdapter$ConversationViewHolder_ViewBinding(InboxListAdapter.ConversationViewHolder target, View view) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has the wrong class.
        target.nameCaption = Utils.castView(Utils.findRequiredView(view, R.id.row_inbox_conversation_name_caption, "field 'nameCaption'"), R.id.row_inbox_conversation_name_caption, "field 'nameCaption'", TextView.class);
        target.lastMessage = Utils.castView(Utils.findRequiredView(view, R.id.row_inbox_conversation_message_caption, "field 'lastMessage'"), R.id.row_inbox_conversation_message_caption, "field 'lastMessage'", TextView.class);
        target.adDescription = Utils.castView(Utils.findRequiredView(view, R.id.row_inbox_conversation_ad_description, "field 'adDescription'"), R.id.row_inbox_conversation_ad_description, "field 'adDescription'", TextView.class);
        target.dateTime = Utils.castView(Utils.findRequiredView(view, R.id.row_inbox_conversation_date_caption, "field 'dateTime'"), R.id.row_inbox_conversation_date_caption, "field 'dateTime'", TextView.class);
        target.imageView = Utils.castView(Utils.findRequiredView(view, R.id.row_inbox_conversation_image, "field 'imageView'"), R.id.row_inbox_conversation_image, "field 'imageView'", ImageView.class);
        // The placeholder is a ConstraintLayout Group, so one visibility change in the adapter
        // shows or hides all the views it references.
        target.imagePlaceholder = Utils.castView(Utils.findRequiredView(view, R.id.row_inbox_conversation_placeholder_group, "field 'imagePlaceholder'"), R.id.row_inbox_conversation_placeholder_group, "field 'imagePlaceholder'", Group.class);
        // Fields declared as plain View take the findRequiredView result directly. Typed fields also pass
        // through castView with their class.
        target.selectButton = Utils.findRequiredView(view, R.id.row_inbox_conversation_selection_btn, "field 'selectButton'");
        target.unreadIndicator = Utils.findRequiredView(view, R.id.row_inbox_conversation_unread_indicator, "field 'unreadIndicator'");
        target.inactiveIndicator = Utils.findRequiredView(view, R.id.row_inbox_conversation_inaktiv_indicator, "field 'inactiveIndicator'");
        target.selectionOverlay = Utils.findRequiredView(view, R.id.row_inbox_conversation_selection_overlay, "field 'selectionOverlay'");
        target.selectionCheck = Utils.findRequiredView(view, R.id.row_inbox_conversation_selection_check, "field 'selectionCheck'");
        target.selectionBackground = Utils.findRequiredView(view, R.id.row_inbox_conversation_selection_background, "field 'selectionBackground'");
        // selectionView is also a Group. The adapter toggles it to show or hide the selection
        // visuals as one unit.
        target.selectionView = Utils.castView(Utils.findRequiredView(view, R.id.row_inbox_conversation_selection_group, "field 'selectionView'"), R.id.row_inbox_conversation_selection_group, "field 'selectionView'", Group.class);
    }

    @Override
    public final void unbind() {
        InboxListAdapter.ConversationViewHolder target = this.target;
        // Throws on a second call, as the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the holder's references to the row's views.
        target.nameCaption = null;
        target.lastMessage = null;
        target.adDescription = null;
        target.dateTime = null;
        target.imageView = null;
        target.imagePlaceholder = null;
        target.selectButton = null;
        target.unreadIndicator = null;
        target.inactiveIndicator = null;
        target.selectionOverlay = null;
        target.selectionCheck = null;
        target.selectionBackground = null;
        target.selectionView = null;
    }
}
