/*
 * Connects a PopupMessageDialog to the views of its inflated layout and later releases them. The
 * constructor looks up each of the ten ids in the source view and stores each result in the
 * dialog's matching field. unbind sets those same fields back to null, which is what the dialog's
 * null check on progressBackground guards against.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

public class PopupMessageDialog_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; nulling it is how a second unbind is detected.
   */
  public PopupMessageDialog target;

  public PopupMessageDialog_ViewBinding(PopupMessageDialog target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // the layout, so a missing view fails at bind time instead of on first use. The AsType variant
    // also throws when the view has a different class.
    target.sendMessageButton = Utils.findRequiredView(source, R.id.menu_sheet_addetail_button_send_message, "field 'sendMessageButton'");
    target.messageInputLayout = Utils.findRequiredViewAsType(source, R.id.menu_sheet_addetail_input_layout_message, "field 'messageInputLayout'", TextInputLayout.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.menu_sheet_addetail_input_message, "field 'messageEditText'", TextInputEditText.class);
    target.nicknameInputLayout = Utils.findRequiredViewAsType(source, R.id.menu_sheet_addetail_input_layout_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.findRequiredViewAsType(source, R.id.menu_sheet_addetail_input_nickname, "field 'nicknameEditText'", TextInputEditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.menu_sheet_addetail_title, "field 'title'", TextView.class);
    target.progressBackground = Utils.findRequiredView(source, R.id.menu_sheet_addetail_progress_background, "field 'progressBackground'");
    target.progressBar = Utils.findRequiredView(source, R.id.menu_sheet_addetail_progress_bar, "field 'progressBar'");
    target.progressIconDone = Utils.findRequiredViewAsType(source, R.id.menu_sheet_addetail_progress_done, "field 'progressIconDone'", ImageView.class);
    target.progressMessage = Utils.findRequiredViewAsType(source, R.id.menu_sheet_addetail_progress_message, "field 'progressMessage'", TextView.class);
  }

  @Override
  public final void unbind() {
    PopupMessageDialog target = this.target;
    // Unbinding twice throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendMessageButton = null;
    target.messageInputLayout = null;
    target.messageEditText = null;
    target.nicknameInputLayout = null;
    target.nicknameEditText = null;
    target.title = null;
    target.progressBackground = null;
    target.progressBar = null;
    target.progressIconDone = null;
    target.progressMessage = null;
  }
}
