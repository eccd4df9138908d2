/*
 * View click handler holding its activity as an Object. Each click casts it to
 * AdvertiseUpsellActivity and calls onBackPressed, so any back handling the activity overrides
 * applies here too.
 */
package dialogactions;

import android.view.View;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;

/**
 * Navigation icon of the upsell screen's toolbar (kind 1): goes back as the back key does.
 */
public final class UpsellNavigationListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public UpsellNavigationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((AdvertiseUpsellActivity) target).onBackPressed();
    }
}
