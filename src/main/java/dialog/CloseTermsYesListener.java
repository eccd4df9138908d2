/*
 * Keeps the login activity and, on click, reads its presenter's pending email to rebuild the login
 * screen with it.
 */
package dialog;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

/**
 * "Yes" in the dialog that asks whether to leave the terms screen: the terms are not accepted, so
 * the login screen is shown again with the pending email.
 */
public final class CloseTermsYesListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public CloseTermsYesListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The presenter's loading flag is cleared before the login fragment is shown.
        activity.presenter.setLoading(false);
        activity.showLoginFragment(activity.presenter.pendingEmail);
    }
}
