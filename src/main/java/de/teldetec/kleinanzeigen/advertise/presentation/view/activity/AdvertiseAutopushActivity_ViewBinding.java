/*
 * Binds the activity's toolbar and progress overlay from the given root view and clears them on
 * unbind. A missing or wrongly typed view fails during construction, with the field name in the
 * message.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class AdvertiseAutopushActivity_ViewBinding implements Unbinder {
    public AdvertiseAutopushActivity target;

    public AdvertiseAutopushActivity_ViewBinding(AdvertiseAutopushActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", FrameLayout.class);
    }


    @Override
    public final void unbind() {
        AdvertiseAutopushActivity target = this.target;
        // unbind works once: the target is nulled on the first call, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.progressBar = null;
    }
}
