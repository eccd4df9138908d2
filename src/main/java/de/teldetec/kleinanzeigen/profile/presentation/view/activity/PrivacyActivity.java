/*
 * Runs the privacy settings screen, with switches for analytics tracking, the newsletter and two
 * kinds of notification, and a Facebook info block. onCreate inflates the layout, gets a
 * PrivacyPresenter from the app component, binds the views and registers itself as the presenter's
 * view. onPostCreate then reads stored preferences through the presenter to set the tracking
 * switch and decide which groups show. For a logged-in user it also starts a newsletter status
 * request whose result goes to a PrivacySaveObserver. Activity and presenter share state through
 * the presenter's public fields, and onDestroy persists a changed tracking choice, detaches the
 * view and cancels both subscriptions.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import rx.Observable;
import textinput.TextInputHelper;

import account.UserCredentials;

import app.tracking2.AnalyticsTracker;

import com.google.android.gms.analytics.GoogleAnalytics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;


import views.PrivacyView;

import de.teldetec.kleinanzeigen.util.TextUtil;

import di.AppComponentHolder;

import app.injection3.AppComponent;

import app.profile.PrivacyPresenter;
import app.profile.PrivacySaveObserver;


import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import app.account.CustomerExistsFunction;
import services.NewsletterStatusRequest;

import subscriptions.Disposables;

import app.profile.listeners.EmailNotificationCheckedListener;
import app.profile.listeners.NewsletterCheckedListener;
import app.profile.listeners.PrivacyCheckedListener;
import app.profile.listeners.UwgCheckedListener;

import app.ui.common.ToolbarStyler;
import app.ui.common.ViewFadeSwitcher;

public class PrivacyActivity extends AppCompatActivity implements PrivacyView
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Built in onCreate from progressBackground and progressBar, so it is null until then;
     * setProgressVisible and onDestroy depend on it.
     */
    public ViewFadeSwitcher progressIndicator;

    @BindView(R.id.full_screen_progress_background)
    View progressBackground;
    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.privacy_switch_tracking)
    SwitchCompat switchTracking;
    @BindView(R.id.privacy_group_tracking)
    Group groupTracking;
    /**
     * Created per activity in onCreate; onPostCreate and onDestroy read and write its fields
     * directly.
     */
    public PrivacyPresenter presenter;
    /**
     * Holds the view binding so onDestroy can clear the bound view fields.
     */
    public Unbinder unbinder;
    @BindView(R.id.privacy_caption_newsletter)
    View captionNewsletter;
    @BindView(R.id.privacy_info_newsletter)
    TextView infoNewsletter;
    @BindView(R.id.privacy_info_newsletter_optin)
    TextView infoNewsletterOptin;
    @BindView(R.id.privacy_switch_newsletter)
    SwitchCompat switchNewsletter;
    @BindView(R.id.privacy_switch_notifications_ad)
    SwitchCompat switchNotificationsAd;
    @BindView(R.id.privacy_switch_notifications_abo)
    SwitchCompat switchNotificationsAbo;
    @BindView(R.id.privacy_group_notifications)
    Group groupNotifications;

    @BindView(R.id.privacy_info_facebook)
    TextView infoFacebook;
    @BindView(R.id.privacy_group_facebook)
    Group groupFacebook;

    /**
     * Sets a switch from code without reporting it as a user change. The switch is first left
     * without any listener so setChecked has nobody to notify. jumpDrawablesToCurrentState then
     * skips the toggle animation, and only afterwards is the given listener attached. Each call
     * replaces whatever listener the switch had before.
     */
    public static void setSwitchCheckedSilently(SwitchCompat mSwitch, boolean isChecked, final CompoundButton.OnCheckedChangeListener listener)
    {
        // Without this, setChecked would call the previously attached listener and treat the
        // programmatic value as a user toggle.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(isChecked);
        mSwitch.jumpDrawablesToCurrentState();
        mSwitch.setOnCheckedChangeListener(listener);
    }

    public void setNewsletterChecked(final boolean isChecked)
    {
        setSwitchCheckedSilently(switchNewsletter, isChecked, new NewsletterCheckedListener(this));
    }

    /**
     * Hides the general newsletter text, shows the opt-in text with the status filled into the
     * format string, and locks the switch. A later setSwitchesEnabled(true) also covers
     * switchNewsletter, so calling it afterwards unlocks the switch again.
     */
    public void showNewsletterOptin(final String status)
    {
        infoNewsletter.setVisibility(View.GONE);
        infoNewsletterOptin.setText(getString(R.string.privacy_info_newsletter_optin_format, status));
        infoNewsletterOptin.setVisibility(View.VISIBLE);
        switchNewsletter.setEnabled(false);
    }

    public void showNewsletterSubscribe()
    {
        infoNewsletter.setText(R.string.privacy_info_newsletter_subscribe);
    }

    public void showNewsletterUnsubscribe()
    {
        infoNewsletter.setText(R.string.privacy_info_newsletter_unsubscribe);
    }

    public void setNotificationsAboChecked(final boolean checked)
    {
        setSwitchCheckedSilently(switchNotificationsAbo, checked, new UwgCheckedListener(this));
    }

    public void setNotificationsAdChecked(final boolean isChecked)
    {
        setSwitchCheckedSilently(switchNotificationsAd, isChecked, new EmailNotificationCheckedListener(this));
    }

    public void setTrackingChecked(final boolean isChecked)
    {
        setSwitchCheckedSilently(switchTracking, isChecked, new PrivacyCheckedListener(this));
    }

    public void setSwitchesEnabled(final boolean isEnabled)
    {
        // Passes all four switches at once; onPostCreate uses this with false while the newsletter
        // status is loading.
        TextInputHelper.setEnabled(isEnabled, switchTracking, switchNewsletter, switchNotificationsAd, switchNotificationsAbo);
    }

    public void setFacebookGroupVisible(final boolean isVisible)
    {
        groupFacebook.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setNewsletterVisible(final boolean isVisible)
    {
        // The newsletter views are not in a Group, so the caption, both info texts and the switch
        // are passed individually.
        TextInputHelper.setVisibility(isVisible ? View.VISIBLE : View.GONE, captionNewsletter, infoNewsletter, infoNewsletterOptin, switchNewsletter);
    }

    public void setNotificationsGroupVisible(final boolean isVisible)
    {
        groupNotifications.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(final boolean isVisible)
    {
        if (isVisible) {
            progressIndicator.fadeIn();
        } else {
            progressIndicator.fadeOut();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);

        final di.AppComponent component = AppComponentHolder.instance.component;
        presenter = new AppComponent(component).privacyPresenterProvider.get();
        // Must follow setContentView, since the bound ids have to exist in the inflated layout.
        unbinder = ButterKnife.bind(this);

        ToolbarStyler.setToolbarTitle(toolbar, getTitle());
        ToolbarStyler.setDefaultBackIcon(toolbar);
        toolbar.setNavigationOnClickListener(new PrivacyToolbarClickListener(this));

        // Has to be set before onPostCreate, which casts presenter.view back to PrivacyActivity.
        presenter.view = this;
        progressIndicator = new ViewFadeSwitcher(progressBackground, progressBar);

        // Fills the Facebook info text from an HTML string resource, with CustomerExistsFunction
        // given this activity.
        TextUtil.setLinkedText(infoFacebook, this, R.string.privacy_info_facebook_html, new CustomerExistsFunction(this));
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        presenter.tracker.trackEvent("Customer", "Open Privacy Settings", "");
        presenter.tracker.trackScreen("Privacy Settings");
        // A missing key counts as tracking enabled. This snapshot is what onDestroy compares
        // against the stored value to detect a change.
        presenter.trackingEnabled = presenter.preferences.getPreferences().getBoolean("isPrivacyAnalyticsEnable", true);
        final boolean isLoggedIn = presenter.preferences.isLoggedIn();
        final PrivacyView view = presenter.view;
        final boolean trackingEnabled = presenter.trackingEnabled;
        ((PrivacyActivity) view).setTrackingChecked(trackingEnabled);
        ((PrivacyActivity) presenter.view).setNewsletterVisible(isLoggedIn);
        ((PrivacyActivity) presenter.view).setNotificationsGroupVisible(isLoggedIn);
        ((PrivacyActivity) presenter.view).setFacebookGroupVisible(presenter.preferences.getPreferences().getBoolean("facebookLoggedIn", false));
        // Only logged-in users get the newsletter request. Progress shows and the switches stay
        // disabled until the observer handles the result.
        if (isLoggedIn) {
            ((PrivacyActivity) presenter.view).setProgressVisible(true);
            ((PrivacyActivity) presenter.view).setSwitchesEnabled(false);
            // The stored elmId and securityKey are sent as user name and auth token.
            final UserCredentials credentials = presenter.preferences.getUserCredentials();
            final app.account.SubscriptionServiceHolder newsletterService = presenter.userService;
            final String userName = credentials.elmId;
            final String authToken = credentials.securityKey;
            // defer builds the request only on subscription, subscribeOn(io) runs it off the main
            // thread, and observeOn delivers the result to the observer on the main thread. The
            // subscription is kept in loadSubscription so onDestroy can cancel it.
            presenter.loadSubscription = Observable.defer(new NewsletterStatusRequest(newsletterService, userName, authToken))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new PrivacySaveObserver(presenter));
        }
    }

    @Override
    public void onDestroy()
    {
        // Stops the fade before unbind nulls the progress views it animates.
        progressIndicator.cancelAnimation();
        // From here the bound view fields are null, so nothing below may touch views.
        unbinder.unbind();
        presenter.tracker.trackEvent("Customer", "Close Privacy Settings", "");
        // Store a changed tracking choice and pass it on as the analytics opt-out
        if (presenter.trackingEnabled != presenter.preferences.getPreferences().getBoolean("isPrivacyAnalyticsEnable", true)) {
            final AnalyticsTracker tracker = presenter.tracker;
            final boolean trackingEnabled = presenter.trackingEnabled;
            // The tracker's flag takes the inverse of the choice. For example, if the user
            // switched tracking off, trackingEnabled is false while the stored value is still
            // true, so the block runs: false is stored and locationEnabled and the app opt-out
            // both become true.
            tracker.locationEnabled = !trackingEnabled;
            tracker.preferences.getPreferences().edit().putBoolean("isPrivacyAnalyticsEnable", trackingEnabled).apply();
            final Context context = tracker.context;
            // Google Analytics receives the same opt-out flag as the tracker.
            GoogleAnalytics.getInstance(context).setAppOptOut(tracker.locationEnabled);
        }
        // Drops the presenter's reference to this activity before the subscriptions are cancelled.
        presenter.view = null;
        // Cancels the pending newsletter load and any save started while the screen was open.
        Disposables.unsubscribe(presenter.loadSubscription, presenter.saveSubscription);
        super.onDestroy();
    }

}
