/*
 * Binds PhotosPreviewActivity's toolbar and root layout by id from the source view, throwing while
 * binding if either is missing or the toolbar has the wrong class, and clears both in unbind.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PhotosPreviewActivity_ViewBinding implements Unbinder {
	public PhotosPreviewActivity target;

	public PhotosPreviewActivity_ViewBinding(PhotosPreviewActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar,
				"field 'toolbar'", Toolbar.class);
		target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
	}

	@Override
	public final void unbind() {
		PhotosPreviewActivity target = this.target;
		// Clearing target first makes a second unbind throw rather than run again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.rootLayout = null;
	}
}
