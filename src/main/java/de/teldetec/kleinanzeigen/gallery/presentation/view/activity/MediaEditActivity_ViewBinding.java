/*
 * Binds MediaEditActivity's toolbar, root layout and progress bar by id from the source view, and
 * clears them in unbind; a missing id or a toolbar of the wrong class throws while binding.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MediaEditActivity_ViewBinding implements Unbinder {
	public MediaEditActivity target;

	public MediaEditActivity_ViewBinding(MediaEditActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar,
				"field 'toolbar'", Toolbar.class);
		// rootLayout is the view getRootView returns for the base class's permission snackbar.
		target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
		target.progressBar = Utils.findRequiredView(source, R.id.media_edit_progress_bar, "field 'progressBar'");
	}

	@Override
	public final void unbind() {
		MediaEditActivity target = this.target;
		// Clearing target first makes a second unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.rootLayout = null;
		target.progressBar = null;
	}
}
