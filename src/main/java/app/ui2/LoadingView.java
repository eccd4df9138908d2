package app.ui2;

/**
 * Host of the terms screen: it is told when the screen is shown, confirmed or closed.
 */
public interface LoadingView {

	void trackFacebookLoginScreen();

	void restartLogin();

	void onTermsClosed();
}
