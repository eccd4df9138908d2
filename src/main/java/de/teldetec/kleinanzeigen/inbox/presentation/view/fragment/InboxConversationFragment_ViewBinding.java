/*
 * Connects the ten view fields of InboxConversationFragment to views in the inflated layout, and
 * clears them again. ButterKnife.bind in onCreateView returns an instance of this class, and
 * onDestroyView later calls unbind on it. A binding can be unbound only once.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

public class InboxConversationFragment_ViewBinding implements Unbinder {
  public InboxConversationFragment target;

  /**
   * Each id is looked up in source. findRequiredView throws when the view is missing and names the
   * field in the message, and castView throws when the view has the wrong type. So a layout that
   * does not match fails here, inside onCreateView.
   */
  public InboxConversationFragment_ViewBinding(InboxConversationFragment target, View source) {
    this.target = target;

    target.previewCard = Utils.findRequiredView(source, R.id.inbox_chat_preview_card, "field 'previewCard'");
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.previewAdDescription = Utils.castView(Utils.findRequiredView(source, R.id.inbox_chat_preview_ad_description, "field 'previewAdDescription'"), R.id.inbox_chat_preview_ad_description, "field 'previewAdDescription'", TextView.class);
    target.previewImage = Utils.castView(Utils.findRequiredView(source, R.id.inbox_chat_preview_image, "field 'previewImage'"), R.id.inbox_chat_preview_image, "field 'previewImage'", ImageView.class);
    target.inaktivIndicator = Utils.findRequiredView(source, R.id.inbox_chat_preview_inaktiv_indicator, "field 'inaktivIndicator'");
    target.previewPlaceholderGroup = Utils.castView(Utils.findRequiredView(source, R.id.inbox_chat_preview_placeholder_group, "field 'previewPlaceholderGroup'"), R.id.inbox_chat_preview_placeholder_group, "field 'previewPlaceholderGroup'", Group.class);
    target.addPhotoButton = Utils.findRequiredView(source, R.id.inbox_chat_button_add_photo, "field 'addPhotoButton'");
    target.messageInputLayout = Utils.castView(Utils.findRequiredView(source, R.id.inbox_chat_input_layout_message, "field 'messageInputLayout'"), R.id.inbox_chat_input_layout_message, "field 'messageInputLayout'", TextInputLayout.class);
    target.messageEditText = Utils.castView(Utils.findRequiredView(source, R.id.inbox_chat_input_message, "field 'messageEditText'"), R.id.inbox_chat_input_message, "field 'messageEditText'", TextInputEditText.class);
    target.sendMessageButton = Utils.findRequiredView(source, R.id.inbox_chat_button_send_message, "field 'sendMessageButton'");
  }

  @Override
  public final void unbind() {
    InboxConversationFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields, such as a late Glide callback or a scroll event, would
    // meet null views.
    target.previewCard = null;
    target.recyclerView = null;
    target.previewAdDescription = null;
    target.previewImage = null;
    target.inaktivIndicator = null;
    target.previewPlaceholderGroup = null;
    target.addPhotoButton = null;
    target.messageInputLayout = null;
    target.messageEditText = null;
    target.sendMessageButton = null;
  }
}
