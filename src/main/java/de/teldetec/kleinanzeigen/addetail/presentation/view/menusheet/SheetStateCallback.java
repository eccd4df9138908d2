/*
 * Reacts to a bottom sheet's state changes on behalf of a PopupMessageDialog. Hiding the sheet
 * cancels the dialog, and expanding it makes both text fields focusable by touch.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet;

import android.annotation.SuppressLint;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final PopupMessageDialog dialog;

    public SheetStateCallback(final PopupMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSlide(final View bottomSheet, final float slideOffset) {
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public void onStateChanged(final View bottomSheet, final int newState) {
        // All other states pass through without any action.
        switch(newState) {
            case BottomSheetBehavior.STATE_HIDDEN:
                // getDialog() is null when the fragment has no dialog, and then nothing is
                // cancelled. Otherwise cancel() reaches the fragment's onCancel, which posts
                // DialogClosedEvent unless the message was sent.
                if (dialog.getDialog() != null) {
                    dialog.getDialog().cancel();
                }
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                dialog.nicknameEditText.setFocusableInTouchMode(true);
                dialog.messageEditText.setFocusableInTouchMode(true);
                break;
        }
    }
}
