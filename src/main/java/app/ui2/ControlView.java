/*
 * Contract for a control whose label, title, visibility, enabled, checked and progress state
 * callers set, and which can clear its state.
 */
package app.ui2;

public interface ControlView {

	void setLabel(String label);

	void setVisible(boolean visible);

	void setEnabled(boolean status);

	void clearState();

	void setProgress(int progress);

	void setTitle(String string);

	void setChecked(boolean checkBoxChecked);



}
