/*
 * Attaches the ten views ChangePasswordActivity uses to its fields and detaches them again. The
 * constructor looks up each id under the given root view and assigns the result to the matching
 * activity field. unbind, reached through the Unbinder the activity keeps, sets the same fields to
 * null. The bound fields have no access modifier, so this class must live in the activity's
 * package to assign them.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  public ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing, and castView
    // fails if the view is not of the requested class.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    target.textPasswordDescription = Utils.castView(Utils.findRequiredView(source, R.id.change_password_description, "field 'textPasswordDescription'"), R.id.change_password_description, "field 'textPasswordDescription'", TextView.class);
    target.textInputPasswordNewFirst = Utils.castView(Utils.findRequiredView(source, R.id.change_password_text_input_password_new_first, "field 'textInputPasswordNewFirst'"), R.id.change_password_text_input_password_new_first, "field 'textInputPasswordNewFirst'", TextInputLayout.class);
    target.textEditPasswordNewFirst = Utils.castView(Utils.findRequiredView(source, R.id.change_password_text_edit_password_new_first, "field 'textEditPasswordNewFirst'"), R.id.change_password_text_edit_password_new_first, "field 'textEditPasswordNewFirst'", TextInputEditText.class);
    target.buttonPasswordNewFirstChangeVisible = Utils.castView(Utils.findRequiredView(source, R.id.change_password_button_password_new_first_visible, "field 'buttonPasswordNewFirstChangeVisible'"), R.id.change_password_button_password_new_first_visible, "field 'buttonPasswordNewFirstChangeVisible'", ImageButton.class);
    target.textInputPasswordNewSecond = Utils.castView(Utils.findRequiredView(source, R.id.change_password_text_input_password_new_second, "field 'textInputPasswordNewSecond'"), R.id.change_password_text_input_password_new_second, "field 'textInputPasswordNewSecond'", TextInputLayout.class);
    target.textEditPasswordNewSecond = Utils.castView(Utils.findRequiredView(source, R.id.change_password_text_edit_password_new_second, "field 'textEditPasswordNewSecond'"), R.id.change_password_text_edit_password_new_second, "field 'textEditPasswordNewSecond'", TextInputEditText.class);
    target.buttonPasswordNewSecondChangeVisible = Utils.castView(Utils.findRequiredView(source, R.id.change_password_button_password_new_second_visible, "field 'buttonPasswordNewSecondChangeVisible'"), R.id.change_password_button_password_new_second_visible, "field 'buttonPasswordNewSecondChangeVisible'", ImageButton.class);
    // buttonSet is typed as a plain View, so no cast is needed and any view type under that id is
    // accepted.
    target.buttonSet = Utils.findRequiredView(source, R.id.change_password_button_action_set, "field 'buttonSet'");
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.change_password_progress_bar, "field 'progressBar'"), R.id.change_password_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields from the activity, such as a late request callback,
    // would find null, which is why the activity unsubscribes before unbinding.
    target.toolbar = null;
    target.textPasswordDescription = null;
    target.textInputPasswordNewFirst = null;
    target.textEditPasswordNewFirst = null;
    target.buttonPasswordNewFirstChangeVisible = null;
    target.textInputPasswordNewSecond = null;
    target.textEditPasswordNewSecond = null;
    target.buttonPasswordNewSecondChangeVisible = null;
    target.buttonSet = null;
    target.progressBar = null;
  }
}
