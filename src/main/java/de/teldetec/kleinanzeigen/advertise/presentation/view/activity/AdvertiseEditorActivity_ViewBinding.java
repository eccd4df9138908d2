/*
 * ButterKnife binding for the editor activity: the constructor looks up and casts the toolbar view
 * into the activity's field, and unbind clears it again.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class AdvertiseEditorActivity_ViewBinding implements Unbinder {
    public AdvertiseEditorActivity target;

    public AdvertiseEditorActivity_ViewBinding(AdvertiseEditorActivity advertiseEditorActivity, View view) {
        this.target = advertiseEditorActivity;
        // findRequiredView throws when the layout lacks full_screen_toolbar, so a missing view
        // fails at bind time.
        advertiseEditorActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        AdvertiseEditorActivity advertiseEditorActivity = this.target;
        if (advertiseEditorActivity != null) {
            this.target = null;
            advertiseEditorActivity.toolbar = null;
            return;
        }
        // target is nulled on the first unbind, so a second call ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
