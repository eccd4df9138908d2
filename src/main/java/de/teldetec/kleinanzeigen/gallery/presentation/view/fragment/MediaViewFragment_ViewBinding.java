/*
 * Looks up the fragment's four views in the inflated layout and assigns them to its fields, and
 * unbind clears them again.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.fragment;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import butterknife.internal.Utils;

/**
 * Object to bind the view elements on the fragment to the member fields in the fragment.
 */

public class MediaViewFragment_ViewBinding implements Unbinder
{

	public MediaViewFragment target;

	public MediaViewFragment_ViewBinding(MediaViewFragment target, View source)
	{
		this.target = target;

		// findRequiredView throws if the id is missing from the layout, and castView throws if the
		// found view is not an ImageViewTouch; the quoted field name goes into the exception
		// message.
		target.imageViewTouch = Utils.castView(Utils.findRequiredView(source, R.id.fragment_media_view_image, "field 'imageViewTouch'"), R.id.fragment_media_view_image, "field 'imageViewTouch'",
				ImageViewTouch.class);
		target.progressBar = Utils.findRequiredView(source, R.id.fragment_media_view_progress_indicator, "field 'progressBar'");
		target.buttonEdit = Utils.findRequiredView(source, R.id.fragment_media_view_button_edit, "field 'buttonEdit'");
		target.buttonDelete = Utils.findRequiredView(source, R.id.fragment_media_view_button_delete, "field 'buttonDelete'");
	}

	@Override
	public final void unbind()
	{
		MediaViewFragment target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.imageViewTouch = null;
		target.progressBar = null;
		target.buttonEdit = null;
		target.buttonDelete = null;
	}
}
