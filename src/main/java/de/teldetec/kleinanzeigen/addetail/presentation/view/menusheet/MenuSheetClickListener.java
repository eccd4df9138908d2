/*
 * Click listener that casts its target to LoginFragment and passes every click on to that
 * fragment's presenter as a Facebook login request.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet;

import android.view.View;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;

/**
 * Kind 1: the Facebook button of the login screen, which starts the Facebook login in the host.
 */
public final class MenuSheetClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Must be a LoginFragment whose presenter is set, or onClick throws a ClassCastException or
     * NullPointerException.
     */
    public final Object target;

    public MenuSheetClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ((LoginFragment) target).presenter.onFacebookLoginClicked();
    }
}
