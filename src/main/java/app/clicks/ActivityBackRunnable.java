/*
 * Dispatches on action: 0 refreshes a GalleryActivity's camera state through its state object, and
 * any other value calls onBackPressed on a PhoneNumberEditActivity.
 */
package app.clicks;

import androidx.appcompat.app.AppCompatActivity;
import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;

public final class ActivityBackRunnable implements Runnable {
	public final int action;
	public final AppCompatActivity host;

	public ActivityBackRunnable(AppCompatActivity host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void run() {
		// host must be the activity type that matches action, or the cast throws
		// ClassCastException when the runnable executes.
		switch (action) {
			case 0:
				runImpl((GalleryActivity) host);
				break;
			default:
				runImpl((PhoneNumberEditActivity) host);
				break;
		}
	}

	private static void runImpl(GalleryActivity host) {
		host.state.refreshCameraState();
	}

	private static void runImpl(PhoneNumberEditActivity host) {
		host.onBackPressed();
	}
}
