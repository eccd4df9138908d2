/*
 * ButterKnife binding for the upsell activity: the constructor looks up and casts the toolbar and
 * the progress FrameLayout into the activity's fields, and unbind clears both.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class AdvertiseUpsellActivity_ViewBinding implements Unbinder {
    public AdvertiseUpsellActivity target;

    public AdvertiseUpsellActivity_ViewBinding(AdvertiseUpsellActivity advertiseUpsellActivity, View view) {
        this.target = advertiseUpsellActivity;
        advertiseUpsellActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        // Utils.castView throws if the progress_bar view is not a FrameLayout, and
        // findRequiredView throws if it is missing from the layout.
        advertiseUpsellActivity.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    }

    @Override
    public final void unbind() {
        AdvertiseUpsellActivity advertiseUpsellActivity = this.target;
        if (advertiseUpsellActivity != null) {
            this.target = null;
            advertiseUpsellActivity.toolbar = null;
            advertiseUpsellActivity.progressBar = null;
            return;
        }
        // target is nulled on the first unbind, so a second call fails here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
