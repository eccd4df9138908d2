/*
 * Connects BaseAdLocationActivity's toolbar field to the Toolbar with id full_screen_toolbar in an
 * inflated layout, failing if that view is missing or is not a Toolbar. unbind sets the field back
 * to null and may be called only once per binding.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class BaseAdLocationActivity_ViewBinding implements Unbinder {
    public BaseAdLocationActivity target;

    public BaseAdLocationActivity_ViewBinding(BaseAdLocationActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        BaseAdLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
