/*
 * Posted as a Runnable: it reads the login field, stores its text on the activity's presenter, and
 * then swaps the registration fragment into the shared container.
 */
package qe;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import app.ui2.InputView;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationFragment;

/**
 * Runs shortly after the register button was tapped: keeps the email typed on the login screen as
 * the presenter's pending email and shows the registration screen with it. Back from the
 * registration screen shows the login screen with the same email again.
 */
public final class PendingActionRunnable implements Runnable {

    public final LoginActivity activity;

    public PendingActionRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputView loginView = activity.getLoginFragment();
        // Without a login field the earlier pendingEmail stays and is passed on unchanged.
        if (loginView != null) {
            activity.presenter.pendingEmail = loginView.getText();
        }
        RegistrationFragment fragment = new RegistrationFragment();
        // Passing the email as a fragment argument keeps it available when the fragment is
        // re-created.
        Bundle bundle = new Bundle();
        bundle.putString(RegistrationFragment.EXTRA_EMAIL, activity.presenter.pendingEmail);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment fills fragment_container; the tag lets this fragment
        // be found by name later.
        transaction.replace(R.id.fragment_container, fragment, "RegistrationFragment");
        // commit schedules the change rather than running it at once.
        transaction.commit();
    }
}
