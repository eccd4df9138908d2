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

import q1.c_2;

/**
 * Binds the ten view fields of InboxConversationFragment from the inflated layout by resource id.
 * Fields without a cast are bound as plain View.
 */
public class InboxConversationFragment_ViewBinding implements Unbinder {
  public InboxConversationFragment target;

  /**
   * A layout missing one of these ids fails here, at onCreateView time, not on first use.
   */
  public InboxConversationFragment_ViewBinding(InboxConversationFragment target, View source) {
    this.target = target;

    target.previewCard = c_2.b(R.id_2.inbox_chat_preview_card, source, "field 'previewCard'");
    target.recyclerView = c_2.a(c_2.b(R.id_2.recycler_view, source, "field 'recyclerView'"), R.id_2.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.previewAdDescription = c_2.a(c_2.b(R.id_2.inbox_chat_preview_ad_description, source, "field 'previewAdDescription'"), R.id_2.inbox_chat_preview_ad_description, "field 'previewAdDescription'", TextView.class);
    target.previewImage = c_2.a(c_2.b(R.id_2.inbox_chat_preview_image, source, "field 'previewImage'"), R.id_2.inbox_chat_preview_image, "field 'previewImage'", ImageView.class);
    target.inaktivIndicator = c_2.b(R.id_2.inbox_chat_preview_inaktiv_indicator, source, "field 'inaktivIndicator'");
    target.previewPlaceholderGroup = c_2.a(c_2.b(R.id_2.inbox_chat_preview_placeholder_group, source, "field 'previewPlaceholderGroup'"), R.id_2.inbox_chat_preview_placeholder_group, "field 'previewPlaceholderGroup'", Group.class);
    target.addPhotoButton = c_2.b(R.id_2.inbox_chat_button_add_photo, source, "field 'addPhotoButton'");
    target.messageInputLayout = c_2.a(c_2.b(R.id_2.inbox_chat_input_layout_message, source, "field 'messageInputLayout'"), R.id_2.inbox_chat_input_layout_message, "field 'messageInputLayout'", TextInputLayout.class);
    target.messageEditText = c_2.a(c_2.b(R.id_2.inbox_chat_input_message, source, "field 'messageEditText'"), R.id_2.inbox_chat_input_message, "field 'messageEditText'", TextInputEditText.class);
    target.sendMessageButton = c_2.b(R.id_2.inbox_chat_button_send_message, source, "field 'sendMessageButton'");
  }

  /**
   * Clears target before nulling the fields, so a second call throws IllegalStateException. After
   * this, any access to a bound view field fails with a null reference.
   */
  @Override
  public final void unbind() {
    InboxConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
