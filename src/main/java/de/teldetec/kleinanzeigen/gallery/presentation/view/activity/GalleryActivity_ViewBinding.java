package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import viewbinding.ViewBinder;

/**
 * Binds the toolbar, info panel and bottom-sheet views found under source onto the activity's
 * fields.
 */
public class GalleryActivity_ViewBinding implements Unbinder {

	public GalleryActivity target;

	public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
		this.target = target;

		// Construction fails if an id is missing from the layout or the view has the wrong type.
		// The quoted field name only labels that failure.
		target.toolbar = ViewBinder.castView(ViewBinder.findRequiredView(R.id.full_screen_toolbar, source, "field 'toolbar'"), R.id.full_screen_toolbar,
				"field 'toolbar'", Toolbar.class);
		target.galleryInfoLayout = ViewBinder.findRequiredView(R.id.gallery_info_layout, source, "field 'galleryInfoLayout'");
		target.galleryInfoAnimationLayout = ViewBinder.findRequiredView(R.id.gallery_info_layout_animation, source,
				"field 'galleryInfoAnimationLayout'");
		target.galleryInfoTitle = ViewBinder.castView(ViewBinder.findRequiredView(R.id.gallery_info_title, source, "field 'galleryInfoTitle'"),
				R.id.gallery_info_title, "field 'galleryInfoTitle'", TextView.class);
		target.galleryInfoAnimationTitle = ViewBinder.castView(ViewBinder.findRequiredView(R.id.gallery_info_title_animation, source,
				"field 'galleryInfoAnimationTitle'"), R.id.gallery_info_title_animation,
				"field 'galleryInfoAnimationTitle'", TextView.class);
		target.galleryInfoPreview = ViewBinder.castView(ViewBinder.findRequiredView(R.id.gallery_info_preview, source, "field 'galleryInfoPreview'"),
				R.id.gallery_info_preview, "field 'galleryInfoPreview'", ImageView.class);
		target.galleryInfoPreviewOffset = ViewBinder.findRequiredView(R.id.gallery_info_preview_offset, source, "field 'galleryInfoPreviewOffset'");
		target.bottomSheetScrim = ViewBinder.findRequiredView(R.id.gallery_bottom_sheet_scrim, source, "field 'bottomSheetScrim'");
		target.bottomSheetLayout = ViewBinder.findRequiredView(R.id.gallery_bottom_sheet_layout, source, "field 'bottomSheetLayout'");
		target.bottomSheetSliderIndicator = ViewBinder.findRequiredView(R.id.gallery_bottom_sheet_slider_indicator, source,
				"field 'bottomSheetSliderIndicator'");
		target.bottomSheetSaveButton = ViewBinder.findRequiredView(R.id.gallery_bottom_sheet_save_button, source, "field 'bottomSheetSaveButton'");
	}

	@Override
	public final void unbind() {
		GalleryActivity target = this.target;
		// unbind may run only once. A second call throws instead of doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// After this, every bound field on the activity is null, so code that runs later must not
		// touch these views.
		this.target = null;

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
