/*
 * Ties an EnterNicknameDialog.NicknameListener to a SettingsActivity by holding the activity; it
 * declares no methods of its own.
 */
package app.profile.listeners;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.ui.dialog.EnterNicknameDialog;

public final class NicknameDialogListener implements EnterNicknameDialog.NicknameListener {
    public final SettingsActivity activity;

    public NicknameDialogListener(final SettingsActivity activity) {
        this.activity = activity;
    }
}
