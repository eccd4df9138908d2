/*
 * Holds the login activity so a tap can start another screen from it; a boolean intent extra tells
 * the web view screen which page to load.
 */
package qe;

import android.content.DialogInterface;
import android.content.Intent;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

/**
 * Contact button of the account-blocked dialog: opens the imprint page, which holds the contact
 * details.
 */
public final class ContactClickListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public ContactClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity serves as the Context of this explicit intent.
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        // The key string has to match the one the web view screen looks up, or the flag is not
        // seen.
        intent.putExtra("CommonWebViewActivity.imprint", true);
        activity.startActivity(intent);
    }
}
