package app.ui2;

/**
 * Host of the registration screen: LoginActivity gets the registration form's actions through it.
 */
public interface ResultListener {

	void onRegisterClicked(String email, String password, boolean newsletter);

	void onShowLoginClicked();

	void onRegistrationStarted();

	/**
	 * Gets the whole current password after each edit.
	 */
	void onPasswordChanged(String password);
}
