package app.ui2;

public interface InputView {

	void setHint(String hint);

	void setText(String text);

	void clear();

	/**
	 * Accepts any CharSequence, while setText and getText use plain String values.
	 */
	void append(CharSequence text);

	String getText();

	void setEnabled(boolean enabled);

}
