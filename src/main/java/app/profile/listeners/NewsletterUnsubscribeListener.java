/*
 * Confirms a newsletter unsubscribe from the dialog's positive button. It tracks the Off event,
 * clears the presenter's pendingPhoneUpdate flag and saves privacy settings with newsletter set to
 * false.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import app.profile.PrivacyPresenter;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import privacymodel.PrivacySettingsUpdate;

public final class NewsletterUnsubscribeListener implements DialogInterface.OnClickListener {
    public final PrivacyActivity activity;

    public NewsletterUnsubscribeListener(final PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final PrivacyPresenter presenter = this.activity.presenter;
        presenter.tracker.trackEvent("Newsletter", "Newsletter Signing", "Off");
        presenter.pendingPhoneUpdate = false;
        // As in the other privacy listeners, the update is based on presenter.lastResult with only
        // newsletter changed; the dialog and which arguments are not used.
        final PrivacySettingsUpdate update = new PrivacySettingsUpdate(presenter.lastResult);
        update.newsletter = false;
        presenter.savePrivacy(update);
    }
}
