/*
 * Connects RenewActivity's toolbar, progress background and progress bar to their views under the
 * source view. findRequiredView fails if any id is missing, and castView fails if the toolbar or
 * the bar has another type. unbind nulls all three fields and the target, so a second call throws
 * IllegalStateException.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class RenewActivity_ViewBinding implements Unbinder {
    public RenewActivity target;

    public RenewActivity_ViewBinding(RenewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBackground = Utils.findRequiredView(source, R.id.full_screen_progress_background, "field 'progressBackground'");
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_progress_bar, "field 'progressBar'"), R.id.full_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public final void unbind() {
        RenewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progressBackground = null;
        target.progressBar = null;
    }
}
