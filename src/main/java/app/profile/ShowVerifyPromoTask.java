/*
 * When run, shows the verification promo dialog over the settings activity, attaches a
 * VerifyPromoListener for that activity and tags the fragment "VerifyPromo". The phone number goes
 * into the dialog arguments under "VerifyPromoDialog.phoneNumber" only when it is non-empty, so
 * null or "" leaves that key absent. presenter.settingsView must be a SettingsActivity.
 */
package app.profile;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.dialog.VerifyPromoDialog;

import promo.VerifyPromoListener;

public final class ShowVerifyPromoTask implements Runnable {

    public final ContactsPresenter presenter;
    public final String phoneNumber;

    public ShowVerifyPromoTask(ContactsPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void run() {
        FragmentActivity activity = (SettingsActivity) presenter.settingsView;
        VerifyPromoDialog dialog = new VerifyPromoDialog();
        Bundle arguments = new Bundle();
        if (!TextUtils.isEmpty(phoneNumber)) {
            arguments.putString("VerifyPromoDialog.phoneNumber", phoneNumber);
        }
        dialog.setArguments(arguments);
        dialog.listener = new VerifyPromoListener(activity);
        dialog.show(activity.getSupportFragmentManager(), "VerifyPromo");
    }
}
