/*
 * Click listener for a fragment with two actions. Type 0 starts reporting the ad on an ad detail
 * fragment: it tracks the attempt, sends users logged in neither with an account nor by the stored
 * facebookLoggedIn flag to login with request code 7, and otherwise opens the report at once. Any
 * other type asks an AdvertiseEditorFragment for fine location permission with request code 1.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;

public final class ReportAdClickListener implements View.OnClickListener
{
    public final int type;
    public final Fragment fragment;

    /**
     * Takes the fragment first and the type second, unlike the other listeners in this package.
     */
    public ReportAdClickListener(Fragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment)this.fragment;
                fragment.tracker.trackEvent("Ads", "Ad Report Initiation", fragment.getAdTitle());
                boolean newFlow = !fragment.preferenceManager.isAccountLoggedIn() &&
                        !fragment.preferenceManager.getPreferences().getBoolean("facebookLoggedIn", false);

                if (newFlow) {
                    // pendingReport is set only on the login path; the logged-in path calls
                    // openReport directly.
                    fragment.pendingReport = true;
                    Intent intent = LoginActivity.createIntent(fragment.getContext(), 7, fragment.getAdTitle());
                    fragment.startActivity(intent);
                } else {
                    fragment.openReport();
                }
                break;
            default:
                AdvertiseEditorFragment editorFragment = (AdvertiseEditorFragment)this.fragment;
                editorFragment.requestPermissions(new String[]{ "android.permission.ACCESS_FINE_LOCATION" }, 1);
            }
    }
}
