/*
 * Handles a click on an untyped target by action: 0 collapses the bottom sheet of the
 * GalleryActivity at the target's state host, and any other value posts a delayed action on a
 * TermsFragment.
 */
package app.clicks;

import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;

public final class GalleryTermsClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	public GalleryTermsClickListener(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View ignore) {
		// target must have the type its action expects, and a mismatch throws ClassCastException
		// on click.
		switch (action) {
			case 0:
				onClickImpl((GalleryActivity) target);
				break;
			default:
				onClickImpl((TermsFragment) target);
				break;
		}
	}

	private static void onClickImpl(TermsFragment target) {
		TermsFragment.postDelayedAction(target);
	}

	private static void onClickImpl(GalleryActivity target) {
		((GalleryActivity) target.state.host).collapseBottomSheet();
	}
}
