/*
 * On OK, reads the email straight from the registration form's text field and opens the login
 * screen with that email filled in.
 */
package dialog;

import android.content.DialogInterface;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

/**
 * OK in the dialog that says the confirmation mail is on its way: back to the login screen with the
 * registered email, where the user logs in once the address is confirmed.
 */
public final class RegisterOkListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public RegisterOkListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The registration form is still shown and holds the email that was registered
        TextView registeredEmail = activity.findViewById(R.id.register_text_edit_email);
        // If the field is not among the activity's views, findViewById returns null and this line
        // throws a NullPointerException.
        activity.showLoginFragment(registeredEmail.getText().toString());
    }
}
