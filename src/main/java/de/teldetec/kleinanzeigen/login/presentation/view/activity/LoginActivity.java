/*
 * Hosts the login, registration and terms fragments in one container, swapping them by tag, and
 * forwards their callbacks to a presenter whose fields it reads and writes directly. onCreate
 * builds the presenter, binds the views, sets the presenter's view to this activity, decodes the
 * overlay source from the intent and shows the login fragment. Presenter-side steps cast
 * presenter.view back to LoginActivity, so view must stay set until onDestroy clears it. Email
 * login, password reset and registration each run an RxJava request on the IO scheduler with
 * delivery on the main thread, and each keeps its subscription on the presenter so that onDestroy
 * can unsubscribe it. Facebook login uses a separate task object created per click; the task
 * receives activity results and pause and resume events and is disposed in onDestroy.
 */
package de.teldetec.kleinanzeigen.login.presentation.view.activity;

import rx.Observable;
import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import emailcheck.EmailValidator;

import app.category.OverlaySource;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.LoginFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationFragment;

import di.AppComponent;
import di.AppComponentHolder;

import app.util.DialogFactory;
import app.util.AppUtils;

import de.greenrobot.event.EventBus;

import app.ui.common.ViewFadeSwitcher;

import app.ui2.ContextProvider;
import app.ui2.ControlView;
import app.ui2.InputView;
import app.ui2.LoadingView;
import app.ui2.MessageView;
import app.ui2.ResultListener;
import app.ui2.TermsView;


import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;


import subscriptions.Disposables;

public class LoginActivity extends AppCompatActivity implements MessageView, ResultListener, LoadingView, ContextProvider {

    @BindView(R.id.login_content_container)
    View rootLayout;

    @BindView(R.id.full_screen_progress_background)
    View progressBackground;

    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    /**
     * Created in onCreate from the login injection component. This activity writes most of the
     * presenter's state itself instead of calling presenter methods.
     */
    public login2.LoginPresenter presenter;

    /*
     * Created once the Facebook login is started.
     */
    public login.FacebookLoginPresenter customerCenterTask;

    /**
     * Returned by ButterKnife.bind and used once in onDestroy; a second unbind would throw.
     */
    public Unbinder unbinder;

    /**
     * Built in onCreate from the bound progress views; onDestroy cancels its animation before
     * unbinding.
     */
    public ViewFadeSwitcher progressController;

    /**
     * Default for the stored overlay index when the extra is missing; index 0 decodes to overlay
     * source 1.
     */
    public static final int DEFAULT_OVERLAY_SOURCE = 0;

    /**
     * Only 0 is refused, with a NullPointerException. Other values are stored minus one, and
     * onCreate turns indices outside 0 to 6 back into 1, so only sources 1 to 7 survive the round
     * trip. For example, source 3 is stored as 2 and read back as 3, while source 9 is stored as 8
     * and read back as 1.
     */
    public static Intent createIntent(final Context context, final int overlaySource, final String category) {
        final Intent intent = new Intent(context, LoginActivity.class);
        if (overlaySource == 0) {
            throw new NullPointerException();
        }
        // Overlay sources start at 1, the extra stores them starting at 0
        intent.putExtra("overlay_source", overlaySource - 1);
        intent.putExtra("category", category);
        return intent;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent appComponent = AppComponentHolder.instance.component;
        // The presenter must exist before anything else here, since every later step of onCreate
        // writes into it.
        presenter = new logininjection.LoginComponent(appComponent).presenterProvider.get();

        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        final login2.LoginPresenter loginPresenter = presenter;
        // Presenter-side steps cast view back to LoginActivity, so it is set before the first of
        // them and kept until onDestroy sets it to null.
        loginPresenter.view = this;
        final int storedSource = getIntent().getIntExtra("overlay_source", DEFAULT_OVERLAY_SOURCE);
        // Maps the stored index back to an overlay source, falling back to 1
        final int overlaySource;
        // Stored values 0 to 6 become 1 to 7; a stored 7, a negative value or any other
        // out-of-range index becomes 1.
        if (storedSource >= 0 && storedSource < 7) {
            overlaySource = storedSource + 1;
        } else {
            overlaySource = 1;
        }
        final String category = getIntent().getStringExtra("category");
        (loginPresenter.eventBus = EventBus.getDefault()).registerSticky(loginPresenter);
        // The presenter was just registered as a sticky subscriber, so it also receives the last
        // sticky event of each type it handles; onDestroy unregisters it.
        loginPresenter.statusCode = overlaySource;
        loginPresenter.category = category;
        // A new client id is generated on each onCreate and is later sent with a registration
        // request.
        loginPresenter.clientId = loginPresenter.settings.generateId();
        // Source 1, which is also the fallback for bad extras, records no overlay-initiation
        // event.
        if (overlaySource != 1) {
            final String action = "Register Info Overlay Initiation ".concat(OverlaySource.label(overlaySource));
            loginPresenter.tracker.trackEvent("Information", action, category);
        }
        ((LoginActivity) loginPresenter.view).showLoginFragment(null);
        // Needs the bound progress views, so it must follow ButterKnife.bind.
        progressController = new ViewFadeSwitcher(progressBackground, progressBar);
    }

    @Override
    public final void onPause() {
        super.onPause();
        final login2.LoginPresenter loginPresenter = presenter;
        // A session present on pause means login succeeded. The activity then shows a long toast,
        // sets RESULT_OK and finishes.
        if (loginPresenter.sessionStore.isLoggedIn()) {
            final LoginActivity view = (LoginActivity) loginPresenter.view;
            Toast.makeText(view, R.string.login_success, Toast.LENGTH_LONG).show();
            final Activity activity = (LoginActivity) loginPresenter.view;
            activity.setResult(RESULT_OK);
            activity.finish();
        }
        // On each pause, even without a session, an existing Facebook task is told to finish its
        // login step.
        final login.FacebookLoginPresenter task = this.customerCenterTask;
        if (task != null) {
            task.finishLogin();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        final login.FacebookLoginPresenter task = this.customerCenterTask;
        if (task != null) {
            // EventBus throws when a subscriber that is already registered registers again. The
            // exception is dropped so that a task registered in onFacebookLoginClicked simply
            // stays registered.
            try {
                task.eventBus.register(task);
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final login.LoginBase task = this.customerCenterTask;
        if (task != null) {
            // The Facebook callback manager hands the result to the callback registered for the
            // request code; with none, the result is dropped.
            task.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks the fragments in order. On the login screen, back logs step 1 and closes the
     * activity; on registration it returns to login with the pending email; on the terms screen it
     * asks for confirmation. super.onBackPressed is never called, so when none of these is shown,
     * back does nothing.
     */
    @Override
    public final void onBackPressed() {
        final InputView loginFragmentView = getLoginFragment();
        if (loginFragmentView != null) {
            final login2.LoginPresenter loginPresenter = presenter;
            if (loginPresenter.view != null) {
                loginPresenter.postStep(1);
                ((LoginActivity) loginPresenter.view).finish();
            }
            return;
        }
        final ControlView registrationFragmentView = getRegistrationFragment();
        if (registrationFragmentView != null) {
            final login2.LoginPresenter loginPresenter = presenter;
            ((LoginActivity) loginPresenter.view).showLoginFragment(loginPresenter.pendingEmail);
            return;
        }
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("TermsFragment");
        final TermsView termsFragmentView = fragment instanceof TermsView ? (TermsView) fragment : null;
        if (termsFragmentView != null) {
            presenter.showCloseTermsDialog();
        }
    }

    @Override
    public final void onDestroy() {
        // The animation is cancelled before unbind clears the bound views. Then the Facebook task
        // is disposed and dropped, the presenter leaves the event bus, all four request
        // subscriptions are unsubscribed, and view is set to null, which the null checks in
        // onBackPressed and onCloseClicked test.
        progressController.cancelAnimation();
        unbinder.unbind();
        final login.FacebookLoginPresenter task = this.customerCenterTask;
        if (task != null) {
            task.dispose();
            this.customerCenterTask = null;
        }
        final login2.LoginPresenter loginPresenter = presenter;
        loginPresenter.eventBus.unregister(loginPresenter);
        Disposables.unsubscribe(loginPresenter.loginSubscription, loginPresenter.accountSubscription,
                loginPresenter.restoreSubscription, loginPresenter.registerSubscription);
        loginPresenter.view = null;
        super.onDestroy();
    }

    @Override
    public final void schedulePendingAction() {
        // The posted runnable runs 100 ms later through the root layout's handler.
        rootLayout.getHandler()
                .postDelayed(new qe.PendingActionRunnable(this), 100L);
    }

    @Override
    public final void onCloseClicked() {
        final login2.LoginPresenter loginPresenter = presenter;
        // Follows the same path as back on the login screen: log step 1, then finish.
        if (loginPresenter.view != null) {
            loginPresenter.postStep(1);
            ((LoginActivity) loginPresenter.view).finish();
        }
    }

    @Override
    public final void onPasswordChanged(final String password) {
        final login2.LoginPresenter loginPresenter = presenter;
        // Each change pushes the computed strength to the presenter and switches off visibility on
        // the registration view.
        loginPresenter.updatePasswordStrength(login2.LoginPresenter.passwordStrength(password));
        final ControlView registrationView = ((LoginActivity) loginPresenter.view).getRegistrationFragment();
        if (registrationView != null) {
            registrationView.setVisible(false);
        }
    }

    @Override
    public final void trackFacebookLoginScreen() {
        presenter.tracker.trackScreen("Login - First Facebook");
    }

    @Override
    public final void restartLogin() {
        // Turns loading on, shows the login fragment again with the pending email, and restarts
        // the Facebook login if a task exists.
        final login2.LoginPresenter loginPresenter = presenter;
        loginPresenter.setLoading(true);
        ((LoginActivity) loginPresenter.view).showLoginFragment(loginPresenter.pendingEmail);
        final login.FacebookLoginPresenter task = ((LoginActivity) loginPresenter.view).customerCenterTask;
        if (task != null) {
            task.startFacebookLogin();
        }
    }

    @Override
    public final void onForgotPasswordClicked(final String email) {
        final login2.LoginPresenter loginPresenter = presenter;
        // The reset request goes ahead only when validateEmail returns false.
        if (!loginPresenter.validateEmail(email)) {
            loginPresenter.setLoading(true);
            loginPresenter.tracker.trackEvent("Customer", "Forgot Password", "");
            final app.account.AuthApiHolder accountRepository = loginPresenter.apiProvider;
            // defer builds the request only at subscription, which subscribeOn places on the IO
            // scheduler; results arrive on the main thread, and the stored subscription lets
            // onDestroy cancel the request.
            loginPresenter.restoreSubscription = Observable.defer(new xc.RestorePasswordAction(accountRepository, email))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new login2.RestoreAccountCallback(loginPresenter, email));
        }
    }

    @Override
    public final void onFacebookLoginClicked() {
        final login2.LoginPresenter loginPresenter = presenter;
        // The tracking label comes from the overlay source decoded in onCreate, and the category
        // comes from the intent.
        final String action = "Register Info Overlay Facebook Click ".concat(OverlaySource.label(loginPresenter.statusCode));
        loginPresenter.tracker.trackEvent("Information", action, loginPresenter.category);
        loginPresenter.setLoading(true);
        final LoginActivity view = (LoginActivity) loginPresenter.view;
        // The Facebook login is skipped on Firebase Test Lab devices
        if (!"true".equals(Settings.System.getString(view.getContentResolver(), "firebase.test.lab"))) {
            // A new task is made on each click.
            final login.FacebookLoginPresenter task = new login.FacebookLoginPresenter(view);
            // Only the newest task hears the account sync's end. It is registered now, as the
            // screen need not be paused and resumed during the login.
            if (view.customerCenterTask != null) {
                view.customerCenterTask.eventBus.unregister(view.customerCenterTask);
            }
            view.customerCenterTask = task;
            task.eventBus.register(task);
            // task.view points at the presenter, and the customer center response is handled by a
            // LoginSubscriber built on this task, on the main thread.
            task.view = view.presenter;
            task.dataSubscription = view.presenter.customerCenterService.getCustomerCenter("customercenter")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new login.LoginSubscriber(task));
        }
    }

    @Override
    public final void onTermsClosed() {
        presenter.showCloseTermsDialog();
    }

    @Override
    public final void onLoginClicked(final String email, final String password) {
        final login2.LoginPresenter loginPresenter = presenter;
        if (!loginPresenter.validateEmail(email)) {
            final int passwordError;
            if (TextUtils.isEmpty(password)) {
                final LoginActivity view = (LoginActivity) loginPresenter.view;
                final String message = view.getString(R.string.login_base_error_password_empty);
                final InputView loginView = view.getLoginFragment();
                if (loginView != null) {
                    loginView.setLabel(message);
                }
                passwordError = 1;
            } else {
                final InputView loginView = ((LoginActivity) loginPresenter.view).getLoginFragment();
                if (loginView != null) {
                    loginView.clear();
                }
                passwordError = 0;
            }
            if (passwordError == 0) {
                loginPresenter.setLoading(true);
                // Email login first fetches the customer center; CustomerAuthCallback receives the
                // email and password along with that result on the main thread.
                loginPresenter.loginSubscription = loginPresenter.customerCenterService.getCustomerCenter("customercenter")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new login2.CustomerAuthCallback(loginPresenter, email, password));
            }
        }
    }

    @Override
    public final void onRegistrationStarted() {
        final login2.LoginPresenter loginPresenter = presenter;
        loginPresenter.tracker.trackScreen("Registration");
        // The strength starts at 1, the level that onRegisterClicked refuses, until a password is
        // typed.
        loginPresenter.updatePasswordStrength(1);
        final ControlView registrationView = ((LoginActivity) loginPresenter.view).getRegistrationFragment();
        if (registrationView != null) {
            registrationView.setVisible(false);
        }
    }

    @Override
    public final void trackEmailLoginScreen() {
        presenter.tracker.trackScreen("Login - Email");
    }

    @Override
    public final void onRegisterClicked(final String email, final String password, final boolean optionChecked) {
        final login2.LoginPresenter loginPresenter = presenter;
        final boolean empty = TextUtils.isEmpty(email);
        int passwordError = 0;
        final int emailError;
        if (empty) {
            final LoginActivity view = (LoginActivity) loginPresenter.view;
            final String message = view.getString(R.string.login_base_error_email_empty);
            final ControlView registrationView = view.getRegistrationFragment();
            if (registrationView != null) {
                registrationView.setTitle(message);
            }
            emailError = 1;
        } else if (EmailValidator.isValid(email)) {
            final ControlView registrationView = ((LoginActivity) loginPresenter.view).getRegistrationFragment();
            if (registrationView != null) {
                registrationView.clearState();
            }
            emailError = 0;
        } else {
            final LoginActivity view = (LoginActivity) loginPresenter.view;
            final String message = view.getString(R.string.login_base_error_email_wrong_format);
            final ControlView registrationView = view.getRegistrationFragment();
            if (registrationView != null) {
                registrationView.setTitle(message);
            }
            emailError = 1;
        }
        if (emailError == 0) {
            if (TextUtils.isEmpty(password)) {
                final LoginActivity view = (LoginActivity) loginPresenter.view;
                view.forwardRegistrationError(view.getString(R.string.login_base_error_password_empty));
                final ControlView registrationView = ((LoginActivity) loginPresenter.view).getRegistrationFragment();
                if (registrationView != null) {
                    registrationView.setVisible(true);
                }
                passwordError = 1;
            } else if (login2.LoginPresenter.passwordStrength(password) == 1) {
                final ControlView registrationView = ((LoginActivity) loginPresenter.view).getRegistrationFragment();
                if (registrationView != null) {
                    registrationView.setVisible(true);
                }
                passwordError = 1;
            }
            if (passwordError == 0) {
                loginPresenter.setLoading(true);
                // The registration request carries a hash of the salted email
                final String saltedEmail = "<REGISTRATION_SALT>" + email;
                // getBytes uses the platform default charset; the MD5 hex of the salted address is
                // sent along with the plain email.
                final String emailHash = AppUtils.md5Hex(saltedEmail.getBytes()).toString();
                final String clientId = loginPresenter.clientId;
                final app.registration2.RegistrationDependencies registrationRepository = loginPresenter.resources;
                // The checkbox is sent as 1 or 0, together with the client id generated in
                // onCreate; the stored subscription lets onDestroy cancel the request.
                loginPresenter.registerSubscription = Observable.defer(new app.registration2.SaveRegistrationTask(registrationRepository, email, password,
                                emailHash, optionChecked ? 1 : 0, clientId))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new login2.RegistrationCallback(loginPresenter));
            }
        }
    }

    @Override
    public final void onShowLoginClicked() {
        final login2.LoginPresenter loginPresenter = presenter;
        ((LoginActivity) loginPresenter.view).showLoginFragment(loginPresenter.pendingEmail);
    }

    /**
     * Returns null when no fragment has the tag or the fragment does not implement InputView.
     * Because commit is asynchronous, a fragment that was just shown may not be found yet.
     */
    public final InputView getLoginFragment() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("LoginFragment");
        if (fragment instanceof InputView) {
            return (InputView) fragment;
        }
        return null;
    }

    public final ControlView getRegistrationFragment() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag("RegistrationFragment");
        if (fragment instanceof ControlView) {
            return (ControlView) fragment;
        }
        return null;
    }

    /**
     * Does nothing when the registration fragment is not shown.
     */
    public final void forwardRegistrationError(final String errorMessage) {
        final ControlView controlView = getRegistrationFragment();
        if (controlView == null) {
            return;
        }

        controlView.setLabel(errorMessage);
    }

    public final void setLoginMessage(final CharSequence message) {
        // Empty messages are ignored, and so is the call when the login fragment is not shown.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final InputView inputView = getLoginFragment();
        if (inputView == null) {
            return;
        }
        inputView.setText(message);
    }

    public final void showMailNotConfirmedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View content = getLayoutInflater().inflate(R.layout.dialog_mail_not_confirmed, null);
        builder.setView(content);
        // The dialog has only an OK button.
        builder.setPositiveButton(R.string.common_button_ok, new qe.OkClickListener());
        builder.create()
                .show();
    }

    public final void showServerBusyError(final String reason) {
        DialogFactory.createErrorDialog(this,//
                getString(R.string.login_base_dialog_title_error), //
                getString(R.string.login_base_dialog_error_server_busy, reason))
                .show();
    }

    public final void showErrorDialog(final String message) {
        final String dialogMsg;
        // Falls back to the generic try-later text when no message is given.
        if (TextUtils.isEmpty(message)) {
            dialogMsg = getString(R.string.common_error_trylater_message);
        }
        else {
            dialogMsg = message;
        }
        DialogFactory.createErrorDialog(this, getString(R.string.login_base_dialog_title_error), dialogMsg)
                .show();
    }

    public final void showRestoreError(final String message) {
        final String msg;
        if (TextUtils.isEmpty(message)) {
            msg = getString(R.string.login_restore_dialog_error);
        }
        else {
            msg = message;
        }
        DialogFactory.createErrorDialog(this, getString(R.string.login_base_dialog_title_error), msg)
                .show();
    }

    public final void showAccountBlockedDialog(final String dialogMessage) {
        final String message;
        // With no message, the account-blocked HTML text is used; the dialog offers a cancel
        // button and a contact button that receives this activity.
        if (TextUtils.isEmpty(dialogMessage)) {
            message = getString(R.string.login_base_dialog_error_account_blocked_html);
        }
        else {
            message = dialogMessage;
        }
        final AlertDialog dialog = DialogFactory.createHtmlDialog(this,//
                2, //
                getString(R.string.login_base_dialog_title_error),//
                message);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, //
                getString(R.string.common_button_cancel), //
                new qe.CancelClickListener());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, //
                getString(R.string.login_base_dialog_button_title_contact), //
                new qe.ContactClickListener(this));
        dialog.show();
    }

    // MARK: - Fragment handling

    public final void showLoginFragment(final String emailText) {
        // Always replaces the container content with a new LoginFragment, tagged so that
        // getLoginFragment and onBackPressed can find it; emailText may be null, as onCreate
        // passes.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        final Fragment fragment = new LoginFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(LoginFragment.EXTRA_EMAIL, emailText);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, fragment, "LoginFragment");
        transaction.commit();
    }
}
