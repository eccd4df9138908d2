/*
 * Connects a LoginFragment's annotated fields to the views of its inflated layout, and later
 * disconnects them, as the Unbinder returned by ButterKnife.bind. The constructor looks up each
 * view by id under the given root and casts it where the field type is narrower than View. unbind
 * drops the target and nulls the same fields. One instance serves one bind-unbind cycle.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {

	/**
	 * Non-null from construction until unbind; null marks the bindings as cleared.
	 */
	public LoginFragment target;

	public LoginFragment_ViewBinding(LoginFragment target, View source) {
		this.target = target;

		// findRequiredView fails when the id is missing from the layout, and castView fails when
		// the view has another class, both naming the field, so a layout mismatch surfaces in
		// onCreateView rather than at first use.
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// Fields typed as plain View need no cast.
		target.buttonSignInEmail = Utils.findRequiredView(source, R.id.login_button_sign_in_email, "field 'buttonSignInEmail'");
		target.buttonSignInFacebook = Utils.findRequiredView(source, R.id.login_button_sign_in_facebook, "field 'buttonSignInFacebook'");
		target.buttonRegister = Utils.findRequiredView(source, R.id.login_button_register, "field 'buttonRegister'");
		target.buttonRestorePassword = Utils.findRequiredView(source, R.id.login_button_restore, "field 'buttonRestorePassword'");
		target.textHintEmail = Utils.castView(Utils.findRequiredView(source, R.id.login_text_hint_email, "field 'textHintEmail'"), R.id.login_text_hint_email, "field 'textHintEmail'", TextView.class);
		target.textInputEmail = Utils.castView(Utils.findRequiredView(source, R.id.login_text_input_email, "field 'textInputEmail'"), R.id.login_text_input_email, "field 'textInputEmail'", TextInputLayout.class);
		target.textEditEmail = Utils.castView(Utils.findRequiredView(source, R.id.login_text_edit_email, "field 'textEditEmail'"), R.id.login_text_edit_email, "field 'textEditEmail'", TextInputEditText.class);
		target.textHintPassword = Utils.castView(Utils.findRequiredView(source, R.id.login_text_hint_password, "field 'textHintPassword'"), R.id.login_text_hint_password, "field 'textHintPassword'", TextView.class);
		target.textInputPassword = Utils.castView(Utils.findRequiredView(source, R.id.login_text_input_password, "field 'textInputPassword'"), R.id.login_text_input_password, "field 'textInputPassword'", TextInputLayout.class);
		target.textEditPassword = Utils.castView(Utils.findRequiredView(source, R.id.login_text_edit_password, "field 'textEditPassword'"), R.id.login_text_edit_password, "field 'textEditPassword'", TextInputEditText.class);
		target.buttonPasswordChangeVisible = Utils.castView(Utils.findRequiredView(source, R.id.login_email_button_password_change_visible, "field 'buttonPasswordChangeVisible'"), R.id.login_email_button_password_change_visible, "field 'buttonPasswordChangeVisible'", MaterialButton.class);
	}

	@Override
	public void unbind() {
		LoginFragment target = this.target;
		// A second unbind throws instead of passing silently, so a double teardown shows up at
		// once.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields so this binder cannot reach the fragment again.
		this.target = null;

		// Nulling drops every reference to the destroyed view tree, since the fragment can outlive
		// its view; the listeners' null checks depend on this.
		target.toolbar = null;
		target.buttonSignInEmail = null;
		target.buttonSignInFacebook = null;
		target.buttonRegister = null;
		target.buttonRestorePassword = null;
		target.textHintEmail = null;
		target.textInputEmail = null;
		target.textEditEmail = null;
		target.textHintPassword = null;
		target.textInputPassword = null;
		target.textEditPassword = null;
		target.buttonPasswordChangeVisible = null;
	}
}
