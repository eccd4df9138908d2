/*
 * Dialog click handler that performs the logout in a fixed order: stored account data and login
 * state are cleared in one editor, then the change is broadcast, then the profile redraws.
 */
package app.ui.listeners3;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.network.AppPreferences;

import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

import events.ListRefreshEvent;

import presenter.ProfilePresenter;

/**
 * Confirms the logout: the stored account keys and both login flags are cleared, the other screens
 * learn of it through a ListRefreshEvent of step 1, and the profile shows the logged-out state.
 */
public final class ConfirmLogoutListener implements DialogInterface.OnClickListener {

    public final ProfileFragment fragment;

    public ConfirmLogoutListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The preferences are reached through the fragment's presenter, so this must only run
        // while the fragment holds one.
        ProfilePresenter presenter = fragment.presenter;
        // All changes go through a single editor and are applied together, so no reader sees a
        // half-cleared state.
        SharedPreferences.Editor editor = presenter.settings.getPreferences().edit();
        AppPreferences.clearAccountData(editor);
        editor.putBoolean("teldetecLoggedIn", false);
        editor.putBoolean("facebookLoggedIn", false);
        editor.putString("remotePassword", "");
        // apply() updates the in-memory preferences at once, so subscribers of the event below
        // already read logged-out values.
        editor.apply();
        EventBus.getDefault().post(new ListRefreshEvent(1));
        // The profile is redrawn only after the preferences change, so it shows the logged-out
        // state.
        presenter.showProfile();
    }
}
