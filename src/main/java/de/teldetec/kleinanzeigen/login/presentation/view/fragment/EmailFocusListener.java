/*
 * Recolors the login screen's email hint label when the email field gains or loses focus, reading
 * the views straight from the fragment's package-private fields.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.TextUtils;
import android.view.View;

public final class EmailFocusListener implements View.OnFocusChangeListener {

	public final LoginFragment fragment;

	public EmailFocusListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		LoginFragment loginFragment = fragment;
		// Both views are null before binding and after unbind, so a focus event that arrives then
		// does nothing.
		if (loginFragment.textInputEmail == null || loginFragment.textHintEmail == null) {
			return;
		}

		// An error color set by setHint wins; the focus color applies only while the error text is
		// null or empty.
		if (TextUtils.isEmpty(loginFragment.textInputEmail.getError())) {
			loginFragment.textHintEmail.setTextColor(loginFragment.passwordHintColor(hasFocus));
		}
	}

}
