/*
 * Abstracts a text view: read, set, refresh, toggle a marker.
 */
package app.ui;

public interface TextInputView {
    CharSequence getText();

    void refresh();

    void setIndicator(int markerResId, boolean show);

    void setText(CharSequence text);
}
