/*
 * Takes a Facebook sign-in from a granted token to a stored account. After the SDK login succeeds,
 * onTokenReady checks the read permissions and requestProfile fetches the Graph "me" profile.
 * MeCallback keeps the profile in userData and asks registerService whether its email belongs to a
 * customer, and TermsSubscriber handles the answer. startFacebookLogin calls the login endpoint,
 * saves the resulting customer in preferences and runs an AccountSyncTask tagged with
 * loginRequestTag. onEventMainThread (or finishLogin) closes the login activity, and dispose
 * detaches view and activity and releases the Rx subscriptions.
 */
package login;

import api.ApiException;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.Subscription;
import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import app.serviceresult.FacebookUserData;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

import di.AppComponentHolder;
import di.AppComponent;

import java.util.Arrays;
import java.util.List;

import daltalix.ConnectionStates;


import app.customer.CustomerExistsMapper;

import rx.schedulers.Schedulers;


import app.account.CustomerLookup;
import app.account.ProfileApiHolder;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;

import accountsync.AccountSyncTask;

import app.util.AsyncTaskUtils;

import login2.LoginPresenter;

import login3.LoginResponse;
import login3.LoginResult;

import account.UserCredentials;


import events.ListRefreshEvent;



import dao.AdDao;

public final class FacebookLoginPresenter
        extends LoginBase {
    
    /**
     * The SDK login asks for these, and both onTokenReady and LoginSubscriber require the current
     * token to hold every one of them before the profile is requested.
     */
    public static final List<String> readPermissions =
            Arrays.asList(new String[]{"public_profile", "email"});
    
    public interface LoginView {
    
    }

    /**
     * Turns the Graph "me" response into userData. If checkValidity passes, it starts the email
     * lookup whose result goes to TermsSubscriber. Otherwise loading stops and the Graph error
     * text is shown.
     */
    public final class MeCallback implements GraphRequest.Callback {

        // Outer presenter, reachable from TermsSubscriber
        final FacebookLoginPresenter presenter = FacebookLoginPresenter.this;

        @Override
        public final void onCompleted(GraphResponse response) {
            // Kept on the presenter because startFacebookLogin later reads these fields to call
            // the login endpoint.
            presenter.userData = FacebookUserData.fromGraphResponse(response);
            boolean isUserDataValid =
                    presenter.userData.checkValidity(presenter.activity);
            if (isUserDataValid) {
                TermsSubscriber subscriber = new TermsSubscriber(this);
                // The lookup runs on the io scheduler and is delivered on the main thread, so
                // TermsSubscriber can touch views directly.
                presenter.registerService.validate(presenter.userData.email)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(subscriber);
            } else {
                LoginPresenter loginPresenter =
                        (LoginPresenter) presenter.view;
                loginPresenter.setLoading(false);
                // When the request itself succeeded but the data failed checkValidity, getError is
                // null and showError receives null.
                loginPresenter.showError(response.getError() == null ? null : response.getError().getErrorMessage());
            }
        }
    }

    public final EventBus eventBus = EventBus.getDefault();
    /**
     * Handed to AccountSyncTask and compared in onEventMainThread, so only the sync started by
     * this presenter completes this login.
     */
    public static final String loginRequestTag =
            ConnectionStates.join(FacebookLoginPresenter.class.getSimpleName(), "registerUserAndLoadDataRequestTag");

    public TeldetecJsonApi api;
    public AdDao sessionStore;
    public AppPreferences storage;

    public AnalyticsTracker tracker;
    /**
     * loginService exposes the api holding facebookLogin; registerService answers whether a
     * customer exists for an email, using CustomerExistsMapper.
     */
    public ProfileApiHolder loginService;
    public CustomerLookup registerService;
    /**
     * Set by MeCallback and required by startFacebookLogin; customer is built only once the login
     * endpoint answers.
     */
    public FacebookUserData userData;
    public UserCredentials customer;
    public LoginView view;
    /**
     * meRequest and registerTask are kept so finishLogin can cancel whichever step is still
     * running.
     */
    public GraphRequestAsyncTask meRequest;
    public Subscription loginSubscription;
    public Subscription dataSubscription;
    public Subscription extraSubscription;
    public AccountSyncTask registerTask;

    /**
     * All dependencies come from AppComponentHolder, so its component must be in place before a
     * presenter is created.
     */
    public FacebookLoginPresenter(FragmentActivity activity) {

        super(activity);

        AppComponent components = AppComponentHolder.instance.component;
        this.api = components.apiProvider.get();
        this.sessionStore = components.adDaoProvider.get();
        this.storage = components.preferencesProvider.get();
        this.loginService = new ProfileApiHolder(components.apiProvider.get());
        this.registerService = new CustomerLookup(new CustomerExistsMapper(), components.apiProvider.get());
        this.tracker = components.trackerProvider.get();
    }

    /**
     * Shows the server's text from an ApiException, and falls back to the generic server-problem
     * string for other throwables or an empty message. It does nothing once dispose has cleared
     * the view, or for a null throwable. It is static so TermsSubscriber can call it with the
     * outer presenter.
     */
    public static void handleError(FacebookLoginPresenter presenter,
            Throwable exception) {

        if (presenter.view != null && exception != null) {
            String message = null;
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                message = apiException.errorMessage;
            }
            // isEmpty covers both a null message and "", so neither reaches the view.
            if (TextUtils.isEmpty(message))
                message = presenter.activity.getString(R.string.error_server_problem);
            ((LoginPresenter) presenter.view).showError(message);
        }
    }

    /**
     * Reached from SessionCallback.onCancel, so a cancelled SDK login is tracked as a failure.
     * Loading stops only while a view is attached.
     */
    @Override
    public final void onStart() {

        this.trackLoginFailure();
        if (this.view == null) {
            return;
        }
        ((LoginPresenter) this.view).setLoading(false);
    }

    /**
     * An authorization failure shows the missing-permission retry text, and a cancelled operation
     * only stops loading. Any other SDK error shows the unknown-error text. Every case is tracked
     * as a failure first.
     */
    @Override
    public final void onLoginError(FacebookException error) {

        this.trackLoginFailure();
        error.getMessage();
        if (error instanceof FacebookAuthorizationException) {
            String retryText =
                    this.activity.getString(R.string.facebook_error_permission_missing_retry);
            LoginPresenter loginPresenter = (LoginPresenter) this.view;
            loginPresenter.setLoading(false);
            ((LoginActivity) loginPresenter.view).setLoginMessage(retryText);
        } else if (error instanceof FacebookOperationCanceledException) {
            ((LoginPresenter) this.view).setLoading(false);
        } else {
            String unknownErrorText =
                    this.activity.getString(R.string.facebook_error_unknown);
            LoginPresenter loginPresenter = (LoginPresenter) this.view;
            loginPresenter.setLoading(false);
            ((LoginActivity) loginPresenter.view).setLoginMessage(unknownErrorText);
        }
    }

    /**
     * A user who declined "email" gets a token without every entry of readPermissions, so
     * containsAll is false and only loading stops.
     */
    @Override
    public final void onTokenReady() {

        List<String> requiredPermissions = readPermissions;
        AccessToken token = AccessToken.getCurrentAccessToken();
        boolean isReadPermissionGranted = token.getPermissions().containsAll(
                requiredPermissions);
        if (isReadPermissionGranted) {
            this.requestProfile();
        } else {
            ((LoginPresenter) this.view).setLoading(false);
        }
    }

    /**
     * The fields parameter limits the response to id, email and names, which is what
     * FacebookUserData reads. MeCallback runs when the async task completes.
     */
    public final void requestProfile() {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        MeCallback callback = new MeCallback();
        GraphRequest request = new GraphRequest(accessToken, "me", null, null, callback);
        Bundle params = new Bundle();
        params.putString("fields", "id, email, first_name, last_name");
        request.setParameters(params);
        this.meRequest = request.executeAsync();
    }

    /**
     * EventBus delivers this on the main thread because of the method name. Sync events carrying
     * any other tag are ignored. A matching event closes the login activity with RESULT_OK and
     * then asks lists to refresh.
     */
    public void onEventMainThread(AccountSyncTask.EventTag eventTag) {

        if (!loginRequestTag.equals(eventTag.tag)) {
            return;
        }
        String facebookId = this.customer.facebookId;
        LoginPresenter loginPresenter = (LoginPresenter) this.view;
        loginPresenter.setLoading(false);
        loginPresenter.postStep(3);
        Activity loginActivity = (LoginActivity) loginPresenter.view;
        loginActivity.setResult(Activity.RESULT_OK);
        loginActivity.finish();
    
        this.eventBus.post(new ListRefreshEvent(3));
    }

    /**
     * Unregisters from the bus first, so no sync event can arrive afterwards. If
     * cancelRunningTasks reports true for the profile request, only loading stops. If it reports
     * true for the sync task, the server login and preference write have already happened, so the
     * activity is closed with RESULT_OK as in onEventMainThread.
     */
    public final void finishLogin() {

        this.eventBus.unregister(this);

        if (AsyncTaskUtils.cancelRunningTasks(this.meRequest)) {
            ((LoginPresenter) this.view).setLoading(false);
        } else if (AsyncTaskUtils.cancelRunningTasks(this.registerTask)) {
            String facebookId = this.customer.facebookId;
            LoginPresenter loginPresenter = (LoginPresenter) this.view;
            loginPresenter.setLoading(false);
            loginPresenter.postStep(3);
            Activity loginActivity = (LoginActivity) loginPresenter.view;
            loginActivity.setResult(Activity.RESULT_OK);
            loginActivity.finish();
        }
    }

    /**
     * Called on SDK cancel, SDK error and login endpoint error alike.
     */
    public final void trackLoginFailure() {
        this.tracker.trackEvent("Customer", "Login Failure", "Facebook");
    }

    /**
     * With view null, handleError becomes a no-op. Null or already unsubscribed entries are
     * skipped, so calling this twice does no harm. meRequest and registerTask are left to
     * finishLogin.
     */
    public final void dispose() {

        this.view = null;
        this.activity = null;
        Subscription[] subscriptions = {
                this.loginSubscription,
                this.dataSubscription,
                this.extraSubscription
        };
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed())
                subscription.unsubscribe();
        }
    }

    /**
     * Needs userData from MeCallback. Without it, the generic error is shown, or nothing once the
     * view is gone. The names, email, Facebook id and device id go to the login endpoint, and the
     * reply passes through LoginResponseCheck before main-thread delivery.
     */
    public final void startFacebookLogin() {

        if (this.userData == null) {
            if (this.view == null) {
                return;
            }
            String error = activity.getString(R.string.error_server_problem);
            ((LoginPresenter) this.view).showError(error);
            return;
        }

        String deviceId = this.storage.getDeviceId();
        ProfileApiHolder loginService = this.loginService;
        FacebookUserData userData = this.userData;
        String firstName = userData.firstName;
        String lastName = userData.lastName;
        String email = userData.email;
        String id = userData.id;
        Subscription subscription = loginService
                .api.facebookLogin(firstName, lastName, email, id, deviceId)
                .flatMap(new LoginResponseCheck()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer() {

                    @Override
                    public final void onNext(Object data) {

                        // A cast is needed because the Observer is raw, so every item arrives as
                        // Object.
                        LoginResponse response = (LoginResponse) data;
                        LoginResult result = response.serviceResult.loginResult;

                        customer = new UserCredentials();
                        customer.customerNumber = result.cusNo;
                        Long elmId = result.elmId;
                        // A null elmId is stored as an empty string; 42 becomes "42".
                        customer.elmId = elmId == null ? "" : String.valueOf(elmId);
                        customer.securityKey = result.securityKey;
                        // Identity fields come from the Graph profile, not from the login
                        // response.
                        FacebookUserData facebookUser = FacebookLoginPresenter.this.userData;
                        customer.email = facebookUser.email;
                        customer.facebookId = facebookUser.id;
                        customer.firstName = facebookUser.firstName;
                        customer.lastName = facebookUser.lastName;

                        AppPreferences preferences = storage;
                        SharedPreferences sPreferences = preferences.getPreferences();

                        // The account and the Facebook keys share one editor and one apply, so
                        // they are written together and asynchronously.
                        SharedPreferences.Editor editor = sPreferences.edit();
                        String parFacebookId = customer.facebookId;
                        String parFacebookFirstName = customer.firstName;
                        String parFacebookLastName = customer.lastName;
                        AppPreferences.saveAccount(editor, customer);
                        editor.putString("facebookId", parFacebookId);
                        editor.putBoolean("facebookLoggedIn", true);
                        editor.putString("facebookFirstName", parFacebookFirstName);
                        editor.putString("facebookLastName", parFacebookLastName);
                        editor.apply();

                        tracker.trackEvent("Customer", "Log in", "Facebook");

                        Activity activity = FacebookLoginPresenter.this.activity;
                        Context applicationContext = activity.getApplicationContext();
                        // The task carries loginRequestTag, and its completion event is matched in
                        // onEventMainThread to close the login screen.
                        FacebookLoginPresenter.this.registerTask = 
                                new AccountSyncTask(FacebookLoginPresenter.this.storage, 
                                        FacebookLoginPresenter.this.sessionStore, 
                                        applicationContext, 
                                        FacebookLoginPresenter.this.api, 
                                        loginRequestTag, 
                                        FacebookLoginPresenter.this.customer);
                        // The reference stays in registerTask so finishLogin can cancel a sync
                        // still in progress.
                        FacebookLoginPresenter.this.registerTask
                                                .execute(new Void[0]);
                    }

                    @Override
                    public final void onError(Throwable error) {

                        trackLoginFailure();
                        handleError(FacebookLoginPresenter.this, error);
                    }

                    @Override
                    public final void onCompleted() {}
                });
        // Stored so dispose can unsubscribe it if the screen goes away mid-request.
        this.loginSubscription = subscription;
    }
}
