/*
 * Keeps GalleryActivity's colorAnimator in step with the animator this listener is attached to,
 * and tints galleryInfoAnimationLayout with its color on each frame.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

public final class GalleryInfoAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

	public final GalleryActivity activity;

	public GalleryInfoAnimationUpdater(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		GalleryActivity activity = this.activity;
		activity.colorAnimator.setCurrentPlayTime(animation.getCurrentPlayTime());
		// colorAnimator must produce Integer color values; any other type fails this cast.
		activity.galleryInfoAnimationLayout.setBackgroundTintList(ColorStateList.valueOf((Integer) activity.colorAnimator.getAnimatedValue()));
	}
}
