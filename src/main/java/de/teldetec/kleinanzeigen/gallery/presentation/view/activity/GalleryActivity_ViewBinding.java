/*
 * Binds the gallery screen's views onto GalleryActivity fields and releases them again. The
 * constructor looks up each id in the given source view and assigns it to the matching field, and
 * unbind nulls the same fields. Lookups go through ButterKnife's Utils, so a missing id or a view
 * of the wrong class fails while binding, with an exception naming the field, instead of leaving
 * the field null. Bind once for each inflated hierarchy and unbind at most once.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class GalleryActivity_ViewBinding implements Unbinder {

	public GalleryActivity target;

	public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
		this.target = target;

		// castView checks the found view against Toolbar, TextView or ImageView; fields of plain
		// View type are assigned without a cast.
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.full_screen_toolbar, "field 'toolbar'"), R.id.full_screen_toolbar,
				"field 'toolbar'", Toolbar.class);
		target.galleryInfoLayout = Utils.findRequiredView(source, R.id.gallery_info_layout, "field 'galleryInfoLayout'");
		target.galleryInfoAnimationLayout = Utils.findRequiredView(source, R.id.gallery_info_layout_animation,
				"field 'galleryInfoAnimationLayout'");
		target.galleryInfoTitle = Utils.castView(Utils.findRequiredView(source, R.id.gallery_info_title, "field 'galleryInfoTitle'"),
				R.id.gallery_info_title, "field 'galleryInfoTitle'", TextView.class);
		target.galleryInfoAnimationTitle = Utils.castView(Utils.findRequiredView(source, R.id.gallery_info_title_animation,
				"field 'galleryInfoAnimationTitle'"), R.id.gallery_info_title_animation,
				"field 'galleryInfoAnimationTitle'", TextView.class);
		target.galleryInfoPreview = Utils.castView(Utils.findRequiredView(source, R.id.gallery_info_preview, "field 'galleryInfoPreview'"),
				R.id.gallery_info_preview, "field 'galleryInfoPreview'", ImageView.class);
		target.galleryInfoPreviewOffset = Utils.findRequiredView(source, R.id.gallery_info_preview_offset, "field 'galleryInfoPreviewOffset'");
		target.bottomSheetScrim = Utils.findRequiredView(source, R.id.gallery_bottom_sheet_scrim, "field 'bottomSheetScrim'");
		target.bottomSheetLayout = Utils.findRequiredView(source, R.id.gallery_bottom_sheet_layout, "field 'bottomSheetLayout'");
		target.bottomSheetSliderIndicator = Utils.findRequiredView(source, R.id.gallery_bottom_sheet_slider_indicator,
				"field 'bottomSheetSliderIndicator'");
		target.bottomSheetSaveButton = Utils.findRequiredView(source, R.id.gallery_bottom_sheet_save_button, "field 'bottomSheetSaveButton'");
	}

	@Override
	public final void unbind() {
		GalleryActivity target = this.target;
		// Clearing target before the fields makes a second unbind throw instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field drops the activity's references to the view hierarchy, so no view is
		// reached through the activity after unbinding.
		target.toolbar = null;
		target.galleryInfoLayout = null;
		target.galleryInfoAnimationLayout = null;
		target.galleryInfoTitle = null;
		target.galleryInfoAnimationTitle = null;
		target.galleryInfoPreview = null;
		target.galleryInfoPreviewOffset = null;
		target.bottomSheetScrim = null;
		target.bottomSheetLayout = null;
		target.bottomSheetSliderIndicator = null;
		target.bottomSheetSaveButton = null;
	}
}
