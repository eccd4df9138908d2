/*
 * Reacts to the UWG switch by tracking a "UWG Signing" On or Off event under the Newsletter
 * category and saving privacy settings with notificationsAbo set to the new state.
 */
package app.profile.listeners;

import android.widget.CompoundButton;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import app.profile.PrivacyPresenter;

import privacymodel.PrivacySettingsUpdate;

public final class UwgCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyActivity activity;

    public UwgCheckedListener(final PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final PrivacyPresenter presenter = this.activity.presenter;
        presenter.tracker.trackEvent("Newsletter", "UWG Signing", isChecked ? "On" : "Off");
        final PrivacySettingsUpdate update = new PrivacySettingsUpdate(presenter.lastResult);
        // Only notificationsAbo differs from the update built from presenter.lastResult.
        update.notificationsAbo = isChecked;
        presenter.savePrivacy(update);
    }
}
