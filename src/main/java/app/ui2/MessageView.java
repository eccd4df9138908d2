package app.ui2;

public interface MessageView {
	
	void showError(String message);
	void dismiss();
	void hide();
	/**
	 * Takes the message text first and the title second.
	 */
	void showMessage(String message, String title);
	void onStart();
	void reset();

}
