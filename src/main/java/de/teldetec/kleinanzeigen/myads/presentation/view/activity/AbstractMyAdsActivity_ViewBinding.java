/*
 * Connects AbstractMyAdsActivity's toolbar field to the full_screen_toolbar view under the source
 * view, failing in findRequiredView or castView if that view is missing or is not a Toolbar.
 * unbind clears the field and forgets the target, so a second call throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.myads.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public class AbstractMyAdsActivity_ViewBinding implements Unbinder {
    public AbstractMyAdsActivity target;

    public AbstractMyAdsActivity_ViewBinding(AbstractMyAdsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public final void unbind() {
        AbstractMyAdsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
