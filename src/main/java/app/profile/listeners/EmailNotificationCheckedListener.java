/*
 * Reacts to the e-mail notification switch by tracking an On or Off event and saving privacy
 * settings with notificationsAd set to the new state.
 */
package app.profile.listeners;

import android.widget.CompoundButton;

import app.profile.PrivacyPresenter;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import privacymodel.PrivacySettingsUpdate;

public final class EmailNotificationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyActivity activity;

    public EmailNotificationCheckedListener(final PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final PrivacyPresenter presenter = this.activity.presenter;
        presenter.tracker.trackEvent("Newsletter", "E-mail Notification", isChecked ? "On" : "Off");
        // The update is built from presenter.lastResult, and only notificationsAd is overwritten
        // here.
        final PrivacySettingsUpdate update = new PrivacySettingsUpdate(presenter.lastResult);
        update.notificationsAd = isChecked;
        presenter.savePrivacy(update);
    }
}
