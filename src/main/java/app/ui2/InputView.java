package app.ui2;

/**
 * The login form as its host sees it: email error (setHint/clear), password error (setLabel), a
 * message (setText), the typed email and the enabled state.
 */
public interface InputView {

	void setHint(String hint);

	void setLabel(String text);

	void clear();

	void setText(CharSequence text);

	String getText();

	void setEnabled(boolean enabled);

}
