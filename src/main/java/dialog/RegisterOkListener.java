package dialog;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

/**
 * OK in the dialog that says the confirmation mail is on its way: back to the login screen with the
 * registered email, where the user logs in once the address is confirmed.
 */
public final class RegisterOkListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public RegisterOkListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showLoginFragment(activity.presenter.pendingEmail);
    }
}
