/*
 * Opens MyCreditsActivity from the profile screen and passes the presenter's creditApiName as an
 * extra.
 */
package app.ui.listeners3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import presenter.ProfilePresenter;
import de.teldetec.kleinanzeigen.main.presentation.view.ProfileFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;

public final class CreditsClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public CreditsClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProfilePresenter presenter = fragment.presenter;
        Activity activity = fragment.getActivity();
        // Throws if the presenter is null, before any intent is built.
        presenter.getClass();
        Intent intent = new Intent(activity, MyCreditsActivity.class);
        // The receiving activity reads the value under this exact key, so both sides must use the
        // same string.
        intent.putExtra("MyCreditsActivity.creditApiName", presenter.creditApiName);
        activity.startActivity(intent);
    }

}
