/*
 * Handles the newsletter switch in two different ways: turning it on saves at once, while turning
 * it off only opens a confirmation dialog. The actual unsubscribe is done by
 * NewsletterUnsubscribeListener when the dialog's positive button is pressed.
 */
package app.profile.listeners;

import android.widget.CompoundButton;

import at.laendleanzeiger.kleinanzeigen.R;

import app.profile.PrivacyPresenter;

import app.ui.listeners3.DialogDismissListener;

import androidx.appcompat.app.AlertDialog;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import privacymodel.PrivacySettingsUpdate;

public final class NewsletterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyActivity activity;

    public NewsletterCheckedListener(final PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        final PrivacyPresenter presenter = this.activity.presenter;
        if (isChecked) {
            presenter.tracker.trackEvent("Newsletter", "Newsletter Signing", "On");
            final PrivacySettingsUpdate update = new PrivacySettingsUpdate(presenter.lastResult);
            update.newsletter = true;
            // Besides the update's newsletter field, the presenter's subscribeNewsletter flag is
            // also set to true before the save starts.
            presenter.subscribeNewsletter = true;
            presenter.savePrivacy(update);
        } else {
            // Nothing is saved on this path until the dialog is confirmed. Dismissing the dialog
            // goes to DialogDismissListener with id 1.
            final PrivacyActivity view = (PrivacyActivity) presenter.view;
            final AlertDialog.Builder builder = new AlertDialog.Builder(view);
            builder.setTitle(R.string.privacy_dialog_newsletter_unsubscribe_title);
            builder.setMessage(R.string.privacy_dialog_newsletter_unsubscribe_message);
            builder.setOnDismissListener(new DialogDismissListener(view, 1));
            builder.setPositiveButton(R.string.privacy_dialog_newsletter_unsubscribe_confirm_button, new NewsletterUnsubscribeListener(view));
            builder.show();
        }
    }
}
