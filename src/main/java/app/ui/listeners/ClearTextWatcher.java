/*
 * Keeps the clear icon of a clearable text field in step with its text by calling
 * updateClearDrawable after every change; the before-change and during-change callbacks do
 * nothing.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;

public final class ClearTextWatcher implements TextWatcher {
    public final ClearableAutoCompleteTextView view;

    public ClearTextWatcher(ClearableAutoCompleteTextView view) { this.view = view; }

    @Override public void afterTextChanged(Editable editable) {
        view.updateClearDrawable();
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
}
