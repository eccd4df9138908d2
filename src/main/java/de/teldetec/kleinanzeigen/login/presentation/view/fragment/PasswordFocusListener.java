/*
 * Recolors the login screen's password hint label as the password field gains or loses focus,
 * using LoginFragment.passwordHintColor.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.fragment;

import android.text.TextUtils;
import android.view.View;

public final class PasswordFocusListener implements View.OnFocusChangeListener {

	public final LoginFragment fragment;

	public PasswordFocusListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		LoginFragment loginFragment = fragment;
		// Both views are null outside the bound span, so an event that arrives then is ignored.
		if (loginFragment.textInputPassword == null || loginFragment.textHintPassword == null) {
			return;
		}
		boolean hasError = !TextUtils.isEmpty(loginFragment.textInputPassword.getError());
		// While an error set by setLabel is shown, its error color stays in place.
		if (!hasError) {
			loginFragment.textHintPassword.setTextColor(loginFragment.passwordHintColor(hasFocus));
		}
	}

}
