/*
 * Dispatches one click to one of four actions, chosen by the int kind given at construction, and
 * acts on the target object cast to the type that kind expects. Kind 0 posts a
 * PopupMessageDialog's entered nickname and message on the default EventBus. Kind 1 forwards to a
 * LoginFragment's presenter, kind 2 finishes an OpenSourceActivity, and any other value expands a
 * BottomSheetBehavior.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet;

import de.greenrobot.event.EventBus;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.ui.activity.OpenSourceActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public ActionClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onClick(final View view) {
        // The target must match the kind, or the cast throws ClassCastException on click;
        // PopupMessageDialog builds this listener with kind 0 and itself.
        switch(kind) {
            case 0: {
                final PopupMessageDialog dialog = (PopupMessageDialog) target;
                // A null Editable becomes a null field in the event, not an empty string.
                final String nickname = dialog.nicknameEditText.getText() == null
                        ? null : dialog.nicknameEditText.getText().toString();
                final String message = dialog.messageEditText.getText() == null
                        ? null : dialog.messageEditText.getText().toString();
                // The ad id comes from the dialog's arguments bundle, so an absent ARG_AD_ID key
                // gives a null adId.
                EventBus.getDefault().post(new PopupMessageDialog.SendMessageEvent(
                        dialog.getArguments().getString(PopupMessageDialog.ARG_AD_ID),
                        nickname,
                        message
                ));
                break;
            }
            case 1: {
                final LoginFragment loginFragment = (LoginFragment) target;
                loginFragment.presenter.onFacebookLoginClicked();
                break;
            }
            case 2: {
                final OpenSourceActivity activity = (OpenSourceActivity) target;
                activity.finish();
                break;
            }
            default: {
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
        }
    }
}
