/*
 * Handles editor actions from AddressActivity's address field. When the action is done, it either
 * accepts the open suggestion or asks the presenter to save the address, and returns true so the
 * event counts as handled. Any other action returns false and is left to the default handling.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.widget.TextView;

public final class AddressEditorActionListener implements TextView.OnEditorActionListener {
    public final AddressActivity addressActivity;

    public AddressEditorActionListener(AddressActivity addressActivity) {
        this.addressActivity = addressActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
        boolean consume;
        AddressActivity activity = this.addressActivity;
        // 6 is the "done" IME action
        if (actionID == 6) {
            consume = true;
            // With the suggestion popup open, pressing done passes a completion at position 0 to
            // the field instead of saving. The save only happens on a done press made while the
            // popup is closed.
            if (activity.textEditAddress.isPopupShowing()) {
                TextView textEditAddress = activity.textEditAddress;
                textEditAddress.onCommitCompletion(new CompletionInfo(0, 0, null));
            } else {
                activity.presenter.saveAddress();
            }
        } else {
            // Returning false lets the framework apply its own handling for actions such as next.
            consume = false;
        }
        return consume;
    }
}
