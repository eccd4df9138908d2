/*
 * Dispatches on action: 0 hides the gallery info through the GalleryActivity's state host, and any
 * other value calls onBackPressed on a RenewActivity.
 */
package app.clicks;

import androidx.appcompat.app.AppCompatActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;

import app.gallery.contract.GalleryView;

public final class RenewBackRunnable implements Runnable {
	public final int action;
	public final AppCompatActivity host;

	public RenewBackRunnable(AppCompatActivity host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void run() {
		switch (action) {
			case 0:
				runImpl((GalleryActivity) host);
				break;
			default:
				runImpl((RenewActivity) host);
				break;
		}
	}

	private static void runImpl(GalleryActivity host) {
		GalleryView view = host.state.host;
		// A null host view means nothing is toggled, and a non-null one must be a GalleryActivity
		// for the cast.
		if (view != null) {
			((GalleryActivity) view).toggleGalleryInfo(false);
		}
	}

	private static void runImpl(RenewActivity host) {
		host.onBackPressed();
	}
}
