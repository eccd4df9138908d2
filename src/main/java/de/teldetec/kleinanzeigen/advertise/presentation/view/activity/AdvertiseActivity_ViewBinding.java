/*
 * Looks up the toolbar in the given view and assigns it to AdvertiseActivity.toolbar, failing if
 * the view is missing or of another class; unbind clears it again.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AdvertiseActivity_ViewBinding implements Unbinder {

	public AdvertiseActivity target;

	public AdvertiseActivity_ViewBinding(AdvertiseActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	public void unbind() {
		AdvertiseActivity target = this.target;
		if (target == null) {
			// A second unbind call throws, because the first one set target to null.
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.toolbar = null;
	}
}
