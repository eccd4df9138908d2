/*
 * Records the state of the tracking switch on the privacy presenter.
 */
package app.profile.listeners;

import android.widget.CompoundButton;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

public final class PrivacyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacyActivity activity;

    public PrivacyCheckedListener(final PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Only the presenter field changes; unlike the other privacy switches, nothing is tracked
        // or saved here.
        this.activity.presenter.trackingEnabled = isChecked;
    }
}
