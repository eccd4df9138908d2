/*
 * View callbacks for showing loading, showing an error message and hiding the keyboard.
 */
package app.view;

public interface ListCallback {

    void showLoading();

    void showError(String message);

    void hideKeyboard();

}
