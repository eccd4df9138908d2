package app.ui2;

/**
 * Host of the login screen: LoginFragment reports its user actions through it.
 */
public interface MessageView {
	
	void onForgotPasswordClicked(String email);
	void onCloseClicked();
	void onFacebookLoginClicked();
	void onLoginClicked(String email, String password);
	void trackEmailLoginScreen();
	void schedulePendingAction();

}
