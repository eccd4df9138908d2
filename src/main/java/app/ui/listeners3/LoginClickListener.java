/*
 * Click handler that opens the login activity from a fragment, passing along a screen-specific
 * source number.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

/**
 * A login button of a screen: opens the login with the screen's source number, which comes back
 * in the ListRefreshEvent after the login.
 */
public final class LoginClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int source;

    /**
     * The source value is passed unchanged to LoginActivity.createIntent.
     */
    public LoginClickListener(Fragment fragment, int source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // The fragment's context is used to build the intent, and the fragment itself starts it.
        fragment.startActivity(LoginActivity.createIntent(fragment.getContext(), source, null));
    }
}
