/*
 * Tracks a rate-app event, then opens the app's store page through AppUtils.createStoreIntent
 * using the profile fragment's activity as context.
 */
package app.ui.listeners3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import presenter.ProfilePresenter;
import app.util.AppUtils;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;

public final class RateAppClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public RateAppClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProfilePresenter presenter = fragment.presenter;
        Context activity = fragment.getActivity();
        presenter.tracker.trackEvent("Customer", "Rate App Google Play ", "");
        Intent intent = AppUtils.createStoreIntent(activity);
        // NO_HISTORY keeps the store screen out of the back history. NEW_DOCUMENT opens it as its
        // own entry in the recent tasks.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        activity.startActivity(intent);
    }

}
