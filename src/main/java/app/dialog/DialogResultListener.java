/*
 * Callbacks for a dialog ending by dismissal, cancellation or message.
 */
package app.dialog;

public interface DialogResultListener {
    void onDismissed();

    void onCancelled();

    void onMessage(final String p0);
}
