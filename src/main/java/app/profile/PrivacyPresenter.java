/*
 * Base for the privacy settings screen. savePrivacy sends the newsletter and notification choices
 * to the account service in the background, and applyResult copies a settings result onto the
 * activity's switches and newsletter section. lastResult keeps the last result the server
 * accepted, so a failed save can put the switches back. subscribeNewsletter and pendingPhoneUpdate
 * carry a newsletter subscription across a save: a successful save with subscribeNewsletter set
 * turns on pendingPhoneUpdate and shows a confirmation dialog once. The save callbacks return
 * early when view is null.
 */
package app.profile;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import rx.schedulers.Schedulers;

import app.account.AccountServiceHolder;
import app.account.SubscriptionServiceHolder;
import app.account.SubscriptionUpdateCall;

import privacymodel.PrivacySettingsUpdate;

import api.ApiException;

import account.UserCredentials;

import app.network.AppPreferences;

import rx.android.schedulers.AndroidSchedulers;


import app.tracking2.AnalyticsTracker;

import app.util.DialogFactory;

import views.PrivacyView;

public abstract class PrivacyPresenter {

    public PrivacyView view;

    public AccountServiceHolder privacyService;

    public SubscriptionServiceHolder userService;

    public AppPreferences preferences;

    public AnalyticsTracker tracker;

    public Subscription loadSubscription;

    /** The tracking switch; PrivacyActivity stores a change when it closes. */
    public boolean trackingEnabled;

    /**
     * Last settings result the server confirmed; onError applies it again to undo the switches the
     * user changed.
     */
    public PrivacySettingsUpdate lastResult;

    /**
     * Marks the current save as a newsletter subscription; both save callbacks reset it after use.
     */
    public boolean subscribeNewsletter;

    /**
     * While true, applyResult shows the newsletter as checked and waiting for opt-in, even when
     * the result's newsletter flag is false.
     */
    public boolean pendingPhoneUpdate;

    public final void savePrivacy(final PrivacySettingsUpdate update) {
        ((PrivacyActivity) view).setProgressVisible(true);
        ((PrivacyActivity) view).setSwitchesEnabled(false);

        // The credentials are read once, when savePrivacy is called; their elmId and securityKey
        // go into the call together with the three choices from update.
        UserCredentials userCredentials = preferences.getUserCredentials();
        // defer waits until subscription to build the call, which then runs on the io scheduler.
        // Its callbacks arrive on the main thread, where the view may be changed. The subscription
        // is kept in saveSubscription.
        saveSubscription = Observable.defer(new SubscriptionUpdateCall(privacyService,
                userCredentials.elmId, userCredentials.securityKey, update.newsletter,
                update.notificationsAd, update.notificationsAbo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }

                        String message = null;
                        if (e instanceof ApiException) {
                            message = ((ApiException) e).errorMessage;
                        }

                        // Going back to lastResult makes the switches match the server again after
                        // the failed save.
                        applyResult(PrivacyPresenter.this, lastResult);

                        ((PrivacyActivity) view).setSwitchesEnabled(true);
                        ((PrivacyActivity) view).setProgressVisible(false);

                        subscribeNewsletter = false;

                        PrivacyActivity activity = (PrivacyActivity) view;
                        String text = TextUtils.isEmpty(message)
                                ? activity.getString(R.string.common_error_trylater_message)
                                : message;
                        DialogFactory.createErrorDialog(activity,
                                activity.getString(R.string.login_base_dialog_title_error), text).show();
                    }

                    @Override
                    public final void onNext(Object o) {
                        PrivacySettingsUpdate result = (PrivacySettingsUpdate) o;
                        if (view == null) {
                            return;
                        }

                        ((PrivacyActivity) view).setSwitchesEnabled(true);

                        // Set before applyResult so that a subscription the server does not yet
                        // report as active is shown as waiting for opt-in instead of unsubscribed.
                        if (subscribeNewsletter) {
                            pendingPhoneUpdate = true;
                        }

                        applyResult(PrivacyPresenter.this, result);
                        lastResult = result;

                        ((PrivacyActivity) view).setProgressVisible(false);

                        // Clearing the flag here means the subscription dialog appears only once
                        // per request.
                        if (subscribeNewsletter) {
                            subscribeNewsletter = false;
                            PrivacyActivity activity = (PrivacyActivity) view;
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(R.string.privacy_dialog_newsletter_subscribe_title);
                            builder.setMessage(R.string.privacy_dialog_newsletter_subscribe_message);
                            builder.setPositiveButton(R.string.common_button_ok, null);
                            builder.show();
                        }
                    }
                });
    }

    public Subscription saveSubscription;

    public static void applyResult(PrivacyPresenter presenter, PrivacySettingsUpdate update) {
        ((PrivacyActivity) presenter.view).setNotificationsAdChecked(update.notificationsAd);
        ((PrivacyActivity) presenter.view).setNotificationsAboChecked(update.notificationsAbo);

        // For example, newsletter false with pendingPhoneUpdate true checks the switch and shows
        // the opt-in with the last contact email. With both false, the switch is unchecked and the
        // unsubscribe view is shown.
        if (update.newsletter) {
            ((PrivacyActivity) presenter.view).setNewsletterChecked(true);
            ((PrivacyActivity) presenter.view).showNewsletterSubscribe();
        } else if (presenter.pendingPhoneUpdate) {
            ((PrivacyActivity) presenter.view).setNewsletterChecked(true);
            String email = presenter.preferences.getContactLastEmail();
            ((PrivacyActivity) presenter.view).showNewsletterOptin(email);
        } else {
            ((PrivacyActivity) presenter.view).setNewsletterChecked(false);
            ((PrivacyActivity) presenter.view).showNewsletterUnsubscribe();
        }
    }
}
