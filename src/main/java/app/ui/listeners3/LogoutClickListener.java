package app.ui.listeners3;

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
        // Any login that is not native is reported as "Facebook".
        String loginSource = presenter.settings.isNativeLogin()
                ? "Standard" : "Facebook";
        // Tracked before the confirmation dialog appears, so the event is logged even when the
        // user cancels.
        presenter.tracker.trackEvent("Customer", "Log out", loginSource);
        ProfileFragment profileFragment = (ProfileFragment) presenter.view;
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(profileFragment.getContext());
        builder.e(R.string.dialog_confirm_logout_title);
        builder.b(R.string.dialog_confirm_logout_message);
        // The confirm button acts on the profile fragment, and cancelling uses its own listener.
        builder.d(R.string.dialog_confirm_logout_yes, new ConfirmLogoutListener(profileFragment));
        builder.c(new LogoutCancelListener());
        builder.a.k = false;
        androidx.appcompat.app.b_2 dialog = builder.a();
        dialog.show();
    }

}
