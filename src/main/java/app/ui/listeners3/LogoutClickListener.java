/*
 * Handles the profile logout tap. It first tracks a log-out event labelled Standard when an
 * account is logged in, and with the other login label otherwise. It then shows a confirmation
 * dialog, so the event is sent before the user decides. The dialog's yes and cancel buttons get
 * separate listeners, and the confirm listener receives the profile fragment.
 */
package app.ui.listeners3;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import presenter.ProfilePresenter;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

public final class LogoutClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public LogoutClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProfilePresenter presenter = fragment.presenter;
        String loginSource = presenter.settings.isAccountLoggedIn()
                ? "Standard" : "Facebook";
        presenter.tracker.trackEvent("Customer", "Log out", loginSource);
        // The presenter's view is used as the fragment and the dialog's context, so it must be a
        // ProfileFragment.
        ProfileFragment profileFragment = (ProfileFragment) presenter.view;
        AlertDialog.Builder builder = new AlertDialog.Builder(profileFragment.getContext());
        builder.setTitle(R.string.dialog_confirm_logout_title);
        builder.setMessage(R.string.dialog_confirm_logout_message);
        builder.setPositiveButton(R.string.dialog_confirm_logout_yes, new ConfirmLogoutListener(profileFragment));
        builder.setNegativeButton(R.string.common_button_cancel, new LogoutCancelListener());
        // Back presses and outside taps do not close the dialog, so only the two buttons end it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
