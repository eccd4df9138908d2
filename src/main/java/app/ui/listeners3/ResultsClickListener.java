/*
 * Click listener with five actions chosen by kind, each casting target to its own type. Kind 0
 * toggles a saved search when logged in, or else opens login with code 3. Kind 1 posts an
 * ActivatedAdResult for a MyAds row, and kind 2 opens the nickname dialog in edit mode. Kind 3
 * toggles the only-ads-with-images filter. Any other kind cancels and dismisses an insert-ad
 * success dialog.
 */
package app.ui.listeners3;

import android.os.Bundle;
import android.view.View;

import app.navigation2.SearchResultsPresenter;
import app.profile.ContactsPresenter;
import app.profile.listeners.NicknameDialogListener;
import app.settings.AddressLocationHolder;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;
import de.teldetec.kleinanzeigen.ui.dialog.EnterNicknameDialog;

public final class ResultsClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ResultsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) target;
                SearchResultsPresenter presenter = fragment.component;
                // The login state is read at tap time, so a user who logs in and comes back goes
                // straight to the toggle.
                if (presenter.settings.isLoggedIn()) {
                    presenter.toggleSavedSearch(0L);
                } else {
                    ((AbstractSearchResultsFragment) presenter.view).startActivity(LoginActivity.createIntent(
                            ((AbstractSearchResultsFragment) presenter.view).getContext(),
                            3,
                            null
                    ));
                }
                break;
            case 1:
                MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder) target;
                // The event carries the ad of the item bound to this holder at tap time.
                holder.eventBus.post(new MyAdsAdapter.ActivatedAdResult(holder.item.adResult));
                break;
            case 2:
                ContactsPresenter contactsPresenter = ((SettingsActivity) target).presenter;
                AddressLocationHolder settingsView = contactsPresenter.settingsView;
                // Prefills the dialog with the last nickname; the editMode flag below tells the
                // dialog it is editing, not entering for the first time.
                String nickname = contactsPresenter.getLastNickname();
                // The presenter's settings view must be the SettingsActivity, as it provides the
                // fragment manager and receives the dialog result.
                SettingsActivity activity = (SettingsActivity) settingsView;
                EnterNicknameDialog nicknameDialog = new EnterNicknameDialog();
                Bundle bundle = new Bundle();
                bundle.putString("EnterNicknameDialog.username", nickname);
                bundle.putBoolean("EnterNicknameDialog.editMode", true);
                nicknameDialog.setArguments(bundle);
                // Set after the arguments and before show, so the dialog has its listener from the
                // start.
                nicknameDialog.listener = new NicknameDialogListener(activity);
                nicknameDialog.show(activity.getSupportFragmentManager(), "EnterNickname");
                break;
            case 3:
                AbstractSearchFilterFragment.toggleOnlyAdsWithImages((AbstractSearchFilterFragment) target);
                break;
            default:
                ((AbstractInsertAdSuccessDialog) target).listener.onCancelled();
                ((AbstractInsertAdSuccessDialog) target).dismiss();
                break;
        }
    }

}
