/*
 * Drives the profile screen from the preferences held by AppPreferences, and logs in with a token
 * from a mail. handleAcceptMail turns on the loading state and calls loginWithToken, which
 * authenticates on an IO thread and delivers the answer on the main thread. A good answer stores
 * the credentials, sets the logged-in flag and starts an AccountSyncTask tagged TOKEN_LOGIN_TAG.
 * When that task's event arrives, onEventMainThread clears loading and calls showProfile, which
 * reads the stored keys back; every login failure goes through showLoginError.
 */
package presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import account.UserCredentials;

import accountsync.AccountSyncTask;

import api.ApiException;

import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;

import calrovia.AuthenticateResponse;

import dao.AdDao;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tracking.Tracker;

/**
 * Presenter of the profile screen (ProfileFragment): shows the logged-in customer's data, and logs
 * in with a token from a mail link. view is the ProfileFragment while it exists.
 */
public abstract class ProfilePresenter {

    /** Event name of the account sync that follows a token login. */
    public static final String TOKEN_LOGIN_TAG = "profileTokenLoginRequestTag";

    /**
     * This class never assigns context, settings, tracker, api or adDao, so they must be set
     * before the profile or login methods run.
     */
    public Context context;
    public AppPreferences settings;
    public AnalyticsTracker tracker;
    public TeldetecJsonApi api;
    public AdDao adDao;

    /**
     * showProfile and handleAcceptMail cast this to ProfileFragment without a null check, so they
     * need a live fragment; the callbacks check for null first.
     */
    public Fragment view;

    /** Name of the customer's credits, from the account info; MyCreditsActivity shows it. */
    public String creditApiName;

    /** Taps on the version text; the eighth switches the debug mode on. */
    public int debugTapCount;

    /**
     * These keep a handle on the running token login and its sync task; this class only writes
     * them.
     */
    public Subscription loginSubscription;
    public AccountSyncTask loginTask;

    /**
     * Puts the stored account into the view: name, email and customer number while logged in, the
     * login button otherwise.
     */
    public final void showProfile() {
        // Precondition: view is a non-null ProfileFragment, otherwise this line throws.
        ProfileFragment fragment = (ProfileFragment) view;
        SharedPreferences preferences = settings.getPreferences();
        boolean loggedIn = settings.isLoggedIn();
        fragment.setLoggedIn(loggedIn);
        // While logged out, only the login state is passed on and none of the account keys are
        // read.
        if (!loggedIn) {
            return;
        }
        // The nickname wins over the Facebook name, which is only there after a Facebook login.
        String name = preferences.getString("contactLastNickname", "");
        if (TextUtils.isEmpty(name)) {
            // With a first name but no last name, the joined text ends in a space that trim()
            // removes; with neither name, the result is empty.
            name = (preferences.getString("facebookFirstName", "") + " "
                    + preferences.getString("facebookLastName", "")).trim();
        }
        fragment.setUser(name, settings.getContactLastEmail(), preferences.getString("customerNumber", ""));
        // This is refreshed on every logged-in call, so it holds the value from the last
        // showProfile.
        creditApiName = preferences.getString("accountInfoCreditName", "");
        fragment.setCreditsVisible(preferences.getBoolean("accountInfoCreditAvailable", false));
    }

    /**
     * The link in the registration mail confirms the address and carries a login token.
     */
    public final void handleAcceptMail(String token) {
        tracker.trackEvent("Customer", "Accept Mail", "");
        ((ProfileFragment) view).setLoading(true);
        loginWithToken(token);
    }

    /**
     * Logs in with a token instead of email and password. On success the account keys are stored
     * like after a password login and the account data is synced; the view shows the profile when
     * the sync is done.
     */
    public final void loginWithToken(String token) {
        // subscribeOn runs the request on the IO scheduler and observeOn delivers the callbacks on
        // the main thread, where Toasts and view calls must happen; the order of these two calls
        // in the chain does not change that.
        loginSubscription = api.authenticateToken(token)
                .flatMap(new Tracker(1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AuthenticateResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException carries a server message; any other error passes
                        // null, which showLoginError replaces with the generic text.
                        String message = e instanceof ApiException ? ((ApiException) e).errorMessage : null;
                        showLoginError(message);
                    }

                    @Override
                    public void onNext(AuthenticateResponse response) {
                        // A reply that is not authenticated still arrives in onNext, so its user
                        // message has to be shown here rather than in onError.
                        if (!response.isAuthenticated()) {
                            showLoginError(response.getResultMessageUser());
                            return;
                        }
                        UserCredentials credentials = new UserCredentials(response.serviceResult.authenticateResult);
                        // All keys go through one editor and one apply(), so the credentials and
                        // the logged-in flag are written together asynchronously.
                        SharedPreferences.Editor editor = settings.getPreferences().edit();
                        AppPreferences.saveAccount(editor, credentials);
                        editor.putBoolean("teldetecLoggedIn", true);
                        editor.apply();
                        tracker.trackEvent("Customer", "Log in", "Token");
                        // Loading stays on until this task reports TOKEN_LOGIN_TAG to
                        // onEventMainThread. This part does not check the view, so the account is
                        // stored and synced even if the fragment is already gone.
                        loginTask = new AccountSyncTask(settings, adDao, context, api, TOKEN_LOGIN_TAG, credentials);
                        loginTask.execute();
                    }
                });
    }

    public final void showLoginError(String message) {
        // The login can end after the fragment is gone, and then nothing is shown.
        if (view == null) {
            return;
        }
        ((ProfileFragment) view).setLoading(false);
        // A null or empty message falls back to the generic try-later text.
        Toast.makeText(context, TextUtils.isEmpty(message) ? context.getString(R.string.common_error_trylater_message) : message,
                Toast.LENGTH_LONG).show();
    }

    public void onEventMainThread(AccountSyncTask.EventTag tag) {
        // Sync events with any other tag are ignored, as are events that arrive after the view is
        // gone.
        if (!TOKEN_LOGIN_TAG.equals(tag.tag) || view == null) {
            return;
        }
        ((ProfileFragment) view).setLoading(false);
        showProfile();
    }
}
