/*
 * Click listener whose constructor type picks one of five actions, each casting the untyped target
 * to a different screen class. Type 0 tracks a phone click and opens the dialer with the ad's
 * contact value; type 1 opens CommonWebViewActivity with the imprint extra from the profile
 * fragment's activity; type 2 delegates to PaymentActivity.goBackDelayed. Type 3 reverses a
 * pending saved-search removal by clearing the queued deletion, reinserting removed items and
 * restoring the selected search id; any other type opens the web view with the terms extra from
 * the about activity.
 */
package app.ui.listeners2;

import androidx.core.util.Pair;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import ad.contact.AdContactPresenter;
import app.savedsearches.presenter.SavedSearchesPresenter;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchAdapter;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

import java.util.Iterator;

public final class AdDetailClickListener implements View.OnClickListener
{
    /**
     * 0 means an AbstractAdDetailFragment, 1 a ProfileFragment, 2 a PaymentActivity, 3 a
     * SavedSearchesFragment and any other value an AboutTeldetecActivity; a target of the wrong
     * class makes the cast throw.
     */
    public final int type;
    public final Object target;

    public AdDetailClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AdContactPresenter contactPresenter = ((AbstractAdDetailFragment)target).adDetailPresenter;
                contactPresenter.tracker.trackEvent("Ad Contact", "Phone Info Click", ((AbstractAdDetailFragment) contactPresenter.view).getAdTitle());
                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment)contactPresenter.view;
                String phone = fragment.adResult.getContactValue();
                // A non-null contact value is trimmed before it follows the tel: scheme;
                // ACTION_DIAL only fills in the dialer and places no call by itself.
                Uri uri = Uri.parse("tel:" + (phone != null ? phone.trim() : null));
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(uri);
                // Devices with no app for ACTION_DIAL throw ActivityNotFoundException, which is
                // turned into a long toast instead of a crash.
                try {
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.getContext(), R.string.error_not_supported, 1).show();
                }
                break;
            case 1:
                ProfileFragment profileFragment = (ProfileFragment)target;
                Activity profileActivity = profileFragment.getActivity();
                Intent imprintIntent = new Intent(profileActivity, CommonWebViewActivity.class);
                imprintIntent.putExtra("CommonWebViewActivity.imprint", true);
                profileActivity.startActivity(imprintIntent);
                break;
            case 2:
                PaymentActivity.goBackDelayed((PaymentActivity)target);
                break;
            case 3:
                SavedSearchesFragment fragment1 = (SavedSearchesFragment)target;
                SavedSearchesPresenter presenter = fragment1.presenter;
                presenter.tracker.trackEvent("Watch List", "Snackbar Undo", "Saved Search");
                // Clears the deletion queued in preferences before the removed items are put back
                // into the list.
                presenter.preferences.clearQueueDeleteSavedSearch();
                // selectedIds holds (position, SavedSearchModel) pairs, reinserted in iteration
                // order; with list [X, Y] and pairs (1, A) then (3, B), A gives [X, A, Y] and B at
                // index 3 gives [X, A, Y, B].
                if (((SavedSearchesFragment) presenter.view).adapter.selectedIds.size() > 0) {
                    SavedSearchAdapter adapter = ((SavedSearchesFragment) presenter.view).adapter;
                    Iterator iterator = adapter.selectedIds.iterator();

                    while(iterator.hasNext()) {
                        Pair pair = (Pair)iterator.next();
                        int position = (Integer)pair.first;

                        try {
                            adapter.searches.add(position, (SavedSearchModel)pair.second);
                            adapter.notifyItemInserted(position);
                        } catch (IndexOutOfBoundsException ignored) {
                            // positions that no longer fit the list are skipped
                        }
                    }

                    ((SavedSearchesFragment) presenter.view).adapter.selectedIds.clear();
                    // Runs only when at least one pair was waiting, after the pairs have been
                    // cleared.
                    presenter.showErrorView();
                }

                // A positive id kept by the presenter is written back as the selected server
                // search and then reset to -1, so a second undo does not write it again.
                if (presenter.selectedSearchId > 0L) {
                    presenter.preferences.setSelectedSavedSearchServer(presenter.selectedSearchId);
                    presenter.selectedSearchId = -1L;
                }

                // The snackbar is dismissed on every undo, whether or not anything was restored.
                fragment1.deleteSnackbar.dismiss();
                break;
            default:
                AboutTeldetecActivity activity = (AboutTeldetecActivity)target;
                activity.getClass();
                Intent intent2 = new Intent(activity, CommonWebViewActivity.class);
                intent2.putExtra("CommonWebViewActivity.terms", true);
                activity.startActivity(intent2);
            }
    }
}
