/*
 * Wires the twelve annotated view fields of a RegistrationFragment to views found by id in its
 * inflated layout, and clears them again, acting as the Unbinder that ButterKnife.bind returns in
 * onCreateView. The constructor sets each field once. unbind is meant to run once, in
 * onDestroyView, and leaves the fragment holding only null view references.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.ui.view.PasswordStrength;

public class RegistrationFragment_ViewBinding implements Unbinder {

	/**
	 * Null after unbind; checked there to reject a second call.
	 */
	public RegistrationFragment target;

	public RegistrationFragment_ViewBinding(RegistrationFragment target, View source) {
		this.target = target;

		// Each lookup fails fast: a missing id or a view of the wrong class throws, with the field
		// name, e.g. "field 'toolbar'", in the message.
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// The field is typed as View, so no cast is done.
		target.buttonRegister = Utils.findRequiredView(source, R.id.register_button_register, "field 'buttonRegister'");
		target.checkboxNewsletter = Utils.castView(Utils.findRequiredView(source, R.id.register_checkbox_newsletter, "field 'checkboxNewsletter'"), R.id.register_checkbox_newsletter, "field 'checkboxNewsletter'", CheckBox.class);
		target.captionTerms = Utils.castView(Utils.findRequiredView(source, R.id.register_caption_terms, "field 'captionTerms'"), R.id.register_caption_terms, "field 'captionTerms'", TextView.class);
		target.textHintEmail = Utils.castView(Utils.findRequiredView(source, R.id.register_text_hint_email, "field 'textHintEmail'"), R.id.register_text_hint_email, "field 'textHintEmail'", TextView.class);
		target.textInputEmail = Utils.castView(Utils.findRequiredView(source, R.id.register_text_input_email, "field 'textInputEmail'"), R.id.register_text_input_email, "field 'textInputEmail'", TextInputLayout.class);
		target.textEditEmail = Utils.castView(Utils.findRequiredView(source, R.id.register_text_edit_email, "field 'textEditEmail'"), R.id.register_text_edit_email, "field 'textEditEmail'", TextInputEditText.class);
		target.textHintPassword = Utils.castView(Utils.findRequiredView(source, R.id.register_text_hint_password, "field 'textHintPassword'"), R.id.register_text_hint_password, "field 'textHintPassword'", TextView.class);
		target.textInputPassword = Utils.castView(Utils.findRequiredView(source, R.id.register_text_input_password, "field 'textInputPassword'"), R.id.register_text_input_password, "field 'textInputPassword'", TextInputLayout.class);
		target.textEditPassword = Utils.castView(Utils.findRequiredView(source, R.id.register_text_edit_password, "field 'textEditPassword'"), R.id.register_text_edit_password, "field 'textEditPassword'", TextInputEditText.class);
		target.buttonPasswordChangeVisible = Utils.castView(Utils.findRequiredView(source, R.id.register_email_button_password_change_visible, "field 'buttonPasswordChangeVisible'"), R.id.register_email_button_password_change_visible, "field 'buttonPasswordChangeVisible'", MaterialButton.class);
		// The custom strength view is looked up and cast the same way as the framework views.
		target.passwordStrength = Utils.castView(Utils.findRequiredView(source, R.id.register_password_strength, "field 'passwordStrength'"), R.id.register_password_strength, "field 'passwordStrength'", PasswordStrength.class);
	}

	@Override
	public void unbind() {
		RegistrationFragment target = this.target;
		// Guards against a double unbind, which would otherwise go unnoticed.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Dropped first so this binder cannot touch the fragment after teardown.
		this.target = null;

		// All twelve fields are nulled, including views not used after setup, so none of the old
		// view tree stays reachable through the fragment.
		target.toolbar = null;
		target.buttonRegister = null;
		target.checkboxNewsletter = null;
		target.captionTerms = null;
		target.textHintEmail = null;
		target.textInputEmail = null;
		target.textEditEmail = null;
		target.textHintPassword = null;
		target.textInputPassword = null;
		target.textEditPassword = null;
		target.buttonPasswordChangeVisible = null;
		target.passwordStrength = null;
	}
}
