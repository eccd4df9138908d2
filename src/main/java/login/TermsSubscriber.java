package login;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.l_2;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;

import login2.LoginPresenter;

import terms.TermsResult;

public final class TermsSubscriber implements rj.c_2 {
    public final FacebookLoginPresenter.MeCallback meCallback;

    public TermsSubscriber(FacebookLoginPresenter.MeCallback _callback) {
        meCallback = _callback;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void onError(Throwable error) {

        FacebookLoginPresenter.handleError(meCallback.presenter, error);
    }

    @Override
    public final void d(Object data) {

        TermsResult checkAcceptedResult = (TermsResult) data;
        final FacebookLoginPresenter.MeCallback theCallback = meCallback;
        if (checkAcceptedResult.accepted) {
            theCallback.presenter.startFacebookLogin();
        } else {
            LoginPresenter presenter = (LoginPresenter) theCallback.presenter.view;
            presenter.setLoading(false);
            final LoginActivity theView = (LoginActivity) presenter.view;
            FragmentManager childFragmentManager =
                    theView.getSupportFragmentManager();
            FragmentManager supportFragmentManager =
                    childFragmentManager;
            FragmentManager manager = supportFragmentManager;
            a_2 transaction = l_2.a(manager, manager);
            int containerViewId = R.id.fragment_container;
            String tag = "TermsFragment";
            transaction.e(containerViewId, new TermsFragment(), tag);
            a_2 _transaction = transaction;
            _transaction.g();
        }
    }
}
