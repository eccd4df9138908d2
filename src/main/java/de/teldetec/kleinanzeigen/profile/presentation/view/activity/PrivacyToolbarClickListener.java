package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import android.view.View;


public final class PrivacyToolbarClickListener implements View.OnClickListener {
    public final Object activity;

    public PrivacyToolbarClickListener(Object obj) {
        this.activity = obj;
    }

    /**
     * The activity must be a PrivacyActivity or the cast throws. The back press runs 100 ms later on
     * the toolbar's handler, not inside the click.
     */
    @Override
    public final void onClick(View view) {
        PrivacyActivity privacyActivity = (PrivacyActivity) this.activity;
        privacyActivity.toolbar.getHandler().postDelayed(() -> privacyActivity.onBackPressed(), 100);
    }
}
