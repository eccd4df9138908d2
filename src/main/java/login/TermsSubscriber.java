/*
 * Receives the customer-exists lookup started in MeCallback. An existing customer continues to
 * startFacebookLogin. An unknown one stops loading and gets TermsFragment in the login activity's
 * container. Errors go through handleError.
 */
package login;

import rx.Observer;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;

import login2.LoginPresenter;

import app.domain.CustomerExistence;

public final class TermsSubscriber implements Observer {
    /**
     * Holds the callback only to reach its outer presenter.
     */
    public final FacebookLoginPresenter.MeCallback meCallback;

    public TermsSubscriber(FacebookLoginPresenter.MeCallback _callback) {
        meCallback = _callback;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable error) {

        FacebookLoginPresenter.handleError(meCallback.presenter, error);
    }

    @Override
    public final void onNext(Object data) {

        CustomerExistence checkAcceptedResult = (CustomerExistence) data;
        final FacebookLoginPresenter.MeCallback theCallback = meCallback;
        // A customer that already exists has accepted the terms at registration.
        if (checkAcceptedResult.exists) {
            theCallback.presenter.startFacebookLogin();
        } else {
            LoginPresenter presenter = (LoginPresenter) theCallback.presenter.view;
            presenter.setLoading(false);
            final LoginActivity theView = (LoginActivity) presenter.view;
            // The fragment manager comes from the activity behind the view, so the view must still
            // be attached when the lookup returns.
            FragmentTransaction transaction = theView.getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment_container held, and the tag lets TermsFragment be
            // found again by name.
            transaction.replace(R.id.fragment_container, new TermsFragment(), "TermsFragment");
            transaction.commit();
        }
    }
}
