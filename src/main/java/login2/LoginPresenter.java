/*
 * Drives the login screen: it validates input, toggles the busy state, rates password strength and
 * shows dialogs on the LoginActivity held in view. The callback classes in this package call back
 * into it with request results. Fields such as tracker, sessionStore, apiProvider and the
 * Subscription slots are public so those callbacks can read and replace them. A login ends when
 * onEventMainThread receives the tag that LoginSuccessCallback gives its AccountSyncTask, and it
 * then closes the activity with RESULT_OK.
 */
package login2;

import rx.Subscription;
import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import at.laendleanzeiger.kleinanzeigen.R;

import accountsync.AccountSyncTask;
import app.account.AuthApiHolder;
import login.FacebookLoginPresenter;
import customercenter.CustomerCenterService;
import dao.AdDao;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import dialog.CloseTermsNoListener;
import dialog.CloseTermsYesListener;
import emailcheck.EmailValidator;
import events.ListRefreshEvent;
import app.identity.InstallIdProvider;
import app.network.AppPreferences;
import app.registration2.RegistrationDependencies;
import app.tracking2.AnalyticsTracker;
import app.ui2.ContextProvider;
import app.ui2.ControlView;
import app.ui2.InputView;
import app.util.DialogFactory;

public final class LoginPresenter implements FacebookLoginPresenter.LoginView {

    public final AnalyticsTracker tracker;
    public final AppPreferences sessionStore;
    public final AdDao userRepository;
    public final TeldetecJsonApi api;
    public final InstallIdProvider settings;
    public final CustomerCenterService customerCenterService;
    public final AuthApiHolder apiProvider;
    public final EmailValidator validator;
    public final RegistrationDependencies resources;

    /**
     * True while a request is in flight; only setLoading changes it, and the constructor starts it
     * false so the first setLoading(true) takes effect.
     */
    public boolean busy;
    /**
     * Copied into every ListRefreshEvent that postStep sends.
     */
    public int statusCode;

    public AccountSyncTask loginTask;
    public EventBus eventBus;

    public Subscription accountSubscription;
    /**
     * Set by CustomerAuthCallback to the running authentication request.
     */
    public Subscription loginSubscription;
    /**
     * Set by RegistrationCallback when it falls back to the customer-center check.
     */
    public Subscription registerSubscription;
    public Subscription restoreSubscription;

    /**
     * Every method that touches the screen casts this to LoginActivity, so it must hold one before
     * any such call.
     */
    public ContextProvider view;

    public String pendingEmail;
    public String pendingPassword;
    public String pendingToken;

    /** The category tracked with the login; statusCode holds where it was opened from (1 to 7). */
    public String category;
    /** Install id sent with a registration. */
    public String clientId;

    public LoginPresenter(
            AnalyticsTracker tracker,
            AppPreferences sessionStore,
            AdDao userRepository,
            TeldetecJsonApi api,
            InstallIdProvider settings,
            CustomerCenterService customerCenterService,
            AuthApiHolder apiProvider,
            EmailValidator validator,
            RegistrationDependencies resources) {
        this.tracker = tracker;
        this.sessionStore = sessionStore;
        this.userRepository = userRepository;
        this.api = api;
        this.settings = settings;
        this.customerCenterService = customerCenterService;
        this.apiProvider = apiProvider;
        this.validator = validator;
        this.resources = resources;
        this.busy = false;
    }

    /**
     * Returns true when the address is unusable and an error hint was shown, and false when it
     * passed and the hint was cleared, so callers go on only on false. Emptiness is checked first,
     * so an empty string gets the empty-field message rather than the format one.
     */
    public final boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            LoginActivity activity = (LoginActivity) this.view;
            String label = activity.getString(R.string.login_base_error_email_empty);
            InputView input = activity.getLoginFragment();
            // The login fragment may be absent, and then the hint update is skipped.
            if (input != null) {
                input.setHint(label);
            }
            return true;
        }
        if (!EmailValidator.isValid(email)) {
            LoginActivity activity = (LoginActivity) this.view;
            String label = activity.getString(R.string.login_base_error_email_wrong_format);
            InputView input = activity.getLoginFragment();
            if (input != null) {
                input.setHint(label);
            }
            return true;
        }
        InputView input = ((LoginActivity) this.view).getLoginFragment();
        if (input != null) {
            input.clear();
        }
        return false;
    }

    /**
     * Ends the busy state before putting the message on the login form, so the inputs are enabled
     * again.
     */
    public final void showError(String message) {
        setLoading(false);
        ((LoginActivity) this.view).setLoginMessage(message);
    }

    public final void showCloseTermsDialog() {
        LoginActivity activity = (LoginActivity) this.view;
        String title = activity.getString(R.string.login_terms_dialog_title_close);
        String body = activity.getString(R.string.login_terms_dialog_text_close);
        AlertDialog dialog = DialogFactory.createErrorDialog(activity, title, body);
        CloseTermsYesListener yes = new CloseTermsYesListener(activity);
        String yesLabel = activity.getString(R.string.common_button_yes);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, yesLabel, yes);
        String noLabel = activity.getString(R.string.common_button_no);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, noLabel, new CloseTermsNoListener());
        dialog.show();
    }

    /**
     * Posts to the default EventBus, not the eventBus field, and tags the event with the current
     * statusCode; onEventMainThread sends step 2 for a finished login.
     */
    public final void postStep(int step) {
        ListRefreshEvent event = new ListRefreshEvent(step);
        event.statusCode = this.statusCode;
        EventBus.getDefault().post(event);
    }

    public final void setLoading(boolean loading) {
        // Returning on an unchanged state keeps repeated calls from fading the progress view in or
        // out again.
        if (loading == this.busy) {
            return;
        }
        // Inputs on both fragments are disabled while loading and enabled again afterwards; either
        // fragment may be missing.
        boolean interactive = !loading;
        InputView input = ((LoginActivity) this.view).getLoginFragment();
        if (input != null) {
            input.setEnabled(interactive);
        }
        ControlView controls = ((LoginActivity) this.view).getRegistrationFragment();
        if (controls != null) {
            controls.setEnabled(interactive);
        }
        LoginActivity a = (LoginActivity) this.view;
        if (loading) {
            a.progressController.fadeIn();
        } else {
            a.progressController.fadeOut();
        }
        this.busy = loading;
    }

    /**
     * Strength of a password as updatePasswordStrength shows it: 1 while it is empty or shorter
     * than 8 characters, otherwise 2 (medium), 3 (good) or 4 (very good) by how many kinds of
     * characters it mixes: lower case, upper case, digits and others (1 or 2 kinds give medium).
     */
    public static int passwordStrength(String password) {
        // Length is measured after trimming, but the loop below still counts surrounding spaces as
        // other characters: "abcdefgh " trims to 8, the loop finds lower and other, so kinds is 2
        // and the result is 2, medium.
        if (password == null || password.trim().length() < 8) {
            return 1;
        }
        boolean lower = false, upper = false, digit = false, other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else {
                other = true;
            }
        }
        int kinds = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
        // Example: "Abcdefg1" has lower, upper and digit, so kinds is 3 and it rates 3, good; all
        // four kinds give 4.
        return kinds <= 2 ? 2 : kinds;
    }

    // Strength levels start at 1, which means the password is still too short
    public final void updatePasswordStrength(int strength) {
        // Every strength except 1 ticks the check on the registration fragment, including values
        // outside 1 to 4.
        boolean isSufficient = strength != 1;
        ControlView controls = ((LoginActivity) this.view).getRegistrationFragment();
        if (controls != null) {
            controls.setChecked(isSufficient);
        }
        LoginActivity p = (LoginActivity) this.view;
        if (strength == 0) {
            throw null;
        }
        // progress is strength minus 1. Strengths 2, 3 and 4 show medium, good and very good and
        // move the bar to 1, 2 and 3. Strength 1 gives progress 0, which shows the 8-character
        // minimum and leaves the bar as it was. Values above 4 match no case and only update the
        // check.
        int progress = strength - 1;
        switch (progress) {
            case 1: {
                String medium = p.getString(R.string.login_register_info_password_strength_medium);
                String warning = p.getString(R.string.login_register_info_password_strength_format, medium);
                p.forwardRegistrationError(warning);
                ControlView bar = ((LoginActivity) this.view).getRegistrationFragment();
                if (bar != null) {
                    bar.setProgress(progress);
                }
                break;
            }
            case 2: {
                String good = p.getString(R.string.login_register_info_password_strength_good);
                String warning = p.getString(R.string.login_register_info_password_strength_format, good);
                p.forwardRegistrationError(warning);
                ControlView bar = ((LoginActivity) this.view).getRegistrationFragment();
                if (bar != null) {
                    bar.setProgress(progress);
                }
                break;
            }
            case 3: {
                String very = p.getString(R.string.login_register_info_password_strength_very_good);
                String warning = p.getString(R.string.login_register_info_password_strength_format, very);
                p.forwardRegistrationError(warning);
                ControlView bar = ((LoginActivity) this.view).getRegistrationFragment();
                if (bar != null) {
                    bar.setProgress(progress);
                }
                break;
            }
            case 0: {
                int minLength = 8;
                String warning = p.getString(R.string.login_register_info_password_length_format, minLength);
                p.forwardRegistrationError(warning);
                break;
            }
        }
    }

    /**
     * Named for EventBus main-thread delivery. Only regUserAndLoadDataRequestTag, the tag
     * LoginSuccessCallback gives its sync task, ends the login with postStep(2), a success toast,
     * RESULT_OK and finish; other tags are ignored.
     */
    public void onEventMainThread(AccountSyncTask.EventTag tag) {
        if ("regUserAndLoadDataRequestTag".equals(tag.tag)) {
            postStep(2);
            LoginActivity p = (LoginActivity) this.view;
            Toast.makeText(p, R.string.login_success, Toast.LENGTH_LONG).show();
            p.setResult(Activity.RESULT_OK);
            p.finish();
        }
    }
}
