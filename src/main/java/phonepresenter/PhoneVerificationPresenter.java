/*
 * Drives phone verification for one contact: requestCode asks the server to send a code, and the
 * two inner Observers handle the answer, one swapping in CodeSubmitFragment after the first
 * request and one confirming a repeat on the code screen. Both successful paths end in codeSent,
 * which stores a lock time for the contact and posts a timer on handler that enables resending
 * again. The caller must set contact, handler, isMobile, formattedPhoneNumber and view before a
 * request. The callbacks and the timer check view for null first, and errors reach the user as
 * toasts through showRequestError.
 */
package phonepresenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import account.UserCredentials;

import api.ApiException;

import app.account.ContactApiHolder;
import app.account.ProfileApiHolder;
import app.network.AppPreferences;
import app.serviceresult.ServiceResponse;
import app.tracking2.AnalyticsTracker;
import app.view.FilterScreenCallback;

import config.ConfigDefaults;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.fragment.CodeSubmitFragment;

import mappers.ResponseMapper;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the phone verification: the server sends a four digit code to the contact's number
 * (by SMS for a mobile number, by call otherwise), and the typed code is sent back to verify the
 * number. view is the PhoneVerificationActivity while it exists.
 */
public final class PhoneVerificationPresenter {

    /** After this delay the code screen offers to send the code again. */
    public static final long RESEND_DELAY_MS = 30000L;

    public final AppPreferences preferences;
    public final AnalyticsTracker tracker;
    /** Requests the code. */
    public final ProfileApiHolder userRepository;
    /** Verifies the code. */
    public final ContactApiHolder verificationRepository;

    /**
     * Typed as FilterScreenCallback but cast to PhoneVerificationActivity for the progress overlay
     * and toasts, so only that activity can be set here.
     */
    public FilterScreenCallback view;
    /**
     * Must be set before codeSent runs, since the resend timer is posted on it.
     */
    public Handler handler;
    /**
     * The one pending resend timer, kept so a new code cancels the old one.
     */
    public Runnable timerRunnable;
    /**
     * Subscription of the latest code request; every requestCode call overwrites it.
     */
    public Subscription requestSubscription;
    public Subscription verifySubscription;

    /**
     * Its hashCode keys the lock time stored in preferences, so it must be set before a code is
     * sent.
     */
    public ContactItemModel contact;
    /**
     * Label sent with every tracking event of this flow.
     */
    public String analyticSource;
    public String phoneNumber;
    public String countryCode;
    /**
     * Passed to CodeSubmitFragment for display; the server gets the number and country code that
     * requestCode receives.
     */
    public String formattedPhoneNumber;
    /**
     * Picks the channel, "sms" when true and "call" otherwise, and is also passed to the code
     * screen.
     */
    public boolean isMobile;
    /** Set while the code screen shows the wrong-code error; the next edit clears it. */
    public boolean errorShown;

    /**
     * Answers of requestCode go to an Observer; these two cover the first request and a repeat.
     */
    public ResendCodeCallback resendCallback;
    public RequestCodeCallback requestCallback;

    public PhoneVerificationPresenter(AppPreferences preferences, AnalyticsTracker tracker,
                                      ProfileApiHolder userRepository, ContactApiHolder verificationRepository) {
        this.preferences = preferences;
        this.tracker = tracker;
        this.userRepository = userRepository;
        this.verificationRepository = verificationRepository;
    }

    /**
     * Shows the progress over the code screen and blocks its input until the answer comes.
     */
    public final void showProgress() {
        ((PhoneVerificationActivity) view).progressController.fadeIn();
        // The overlay and both view flags switch together, and hideProgress sets all three back.
        view.setLoadingVisible(false);
        view.setSearchEnabled(false);
    }

    public final void hideProgress() {
        ((PhoneVerificationActivity) view).progressController.fadeOut();
        view.setLoadingVisible(true);
        view.setSearchEnabled(true);
    }

    /**
     * Asks the server to send a code to the number; the answer goes to the callback on the main
     * thread.
     */
    public final void requestCode(String phoneNumber, String countryCode, Observer<ServiceResponse> callback) {
        // Credentials and the device id are read on every request, so the latest stored values are
        // sent.
        UserCredentials credentials = preferences.getUserCredentials();
        String channel = isMobile ? "sms" : "call";
        // ResponseMapper turns an unsuccessful answer into an ApiException, so onError receives
        // both network and server failures; the request itself runs on the io scheduler.
        requestSubscription = userRepository.api
                .phoneVerificationSendCode(credentials.elmId, credentials.securityKey, preferences.getDeviceId(),
                        countryCode, phoneNumber, channel, ConfigDefaults.baseUrl)
                .flatMap(new ResponseMapper<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    /**
     * Leaving the verification closes the screen without a result.
     */
    public final void onBackPressed() {
        // The close is tracked with the same source label as the other events of the flow.
        tracker.trackEvent("Phone Verification", "Close", analyticSource);
        view.finish();
    }

    /**
     * A sent code blocks a new request for this contact for ten minutes (see
     * PhoneVerificationActivity), and the code screen offers to send again after RESEND_DELAY_MS.
     */
    public final void codeSent() {
        // The lock time is the current clock in milliseconds, stored under the contact's hashCode.
        preferences.addPhoneVerificationLockTime(contact.hashCode(), System.currentTimeMillis());
        // A pending timer is cancelled first, so each sent code waits the full delay again: a
        // repeat at 20 s moves the resend offer from 30 s to 50 s.
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // The timer may fire after the screen is gone, and then it does nothing.
                if (view != null) {
                    view.setFilterEnabled(true);
                }
            }
        };
        handler.postDelayed(timerRunnable, RESEND_DELAY_MS);
    }

    /**
     * A request that failed: the server's message, or the generic one, as a toast.
     */
    public final void showRequestError(Throwable e) {
        // Only an ApiException carries a server message; any other error, or an empty message,
        // falls back to error_server_problem.
        String message = e instanceof ApiException ? ((ApiException) e).errorMessage : null;
        // The cast works only while view is the activity, and both callers check it for null
        // first.
        Activity activity = (PhoneVerificationActivity) view;
        Toast.makeText(activity, TextUtils.isEmpty(message) ? activity.getString(R.string.error_server_problem) : message,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Answer of the first request, made from the request screen: the code screen replaces it.
     */
    public final class ResendCodeCallback implements Observer<ServiceResponse> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // An answer arriving after the screen is gone is dropped.
            if (view == null) {
                return;
            }
            ((PhoneVerificationActivity) view).progressController.fadeOut();
            showRequestError(e);
        }

        @Override
        public void onNext(ServiceResponse response) {
            if (view == null) {
                return;
            }
            PhoneVerificationActivity activity = (PhoneVerificationActivity) view;
            activity.progressController.fadeOut();
            tracker.trackEvent("Phone Verification", "Code Requested", analyticSource);
            // The code screen receives the channel flag and the formatted number through its
            // arguments.
            Fragment fragment = new CodeSubmitFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isTypeMobileKey", isMobile);
            bundle.putString("phoneNumberKey", formattedPhoneNumber);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // The transaction is not added to the back stack, so back does not return to the
            // request screen.
            transaction.replace(R.id.fragment_container, fragment, "CodeSubmitFragment");
            transaction.commit();
            // Called after the screen switch, so the lock and the resend timer start from the
            // moment the code screen is set up.
            codeSent();
        }
    }

    /**
     * Answer of a new code requested from the code screen: it confirms the sending.
     */
    public final class RequestCodeCallback implements Observer<ServiceResponse> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (view == null) {
                return;
            }
            // Both outcomes end the progress; on failure resending is enabled again at once, so
            // the user can retry without waiting for the timer.
            hideProgress();
            view.setFilterEnabled(true);
            showRequestError(e);
        }

        @Override
        public void onNext(ServiceResponse response) {
            if (view == null) {
                return;
            }
            hideProgress();
            tracker.trackEvent("Phone Verification", "Code Requested Again", analyticSource);
            view.showResendSuccess();
            // Sending again restarts the contact's lock time and the resend timer.
            codeSent();
        }
    }
}
