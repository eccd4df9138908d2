/*
 * Routes a click by action: 0 forwards it to the GalleryActivity state's onBackPressed, and any
 * other value asks an AddressActivity's presenter to save the address.
 */
package app.clicks;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;

public final class ActivityClickListener implements View.OnClickListener {
	public final int action;
	public final AppCompatActivity host;

	public ActivityClickListener(AppCompatActivity host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void onClick(View ignore) {
		// The clicked view is ignored, and host must match the chosen branch's activity type or
		// the cast fails at click time.
		switch (action) {
			case 0:
				onClickImpl((GalleryActivity) host);
				break;
			default:
				onClickImpl((AddressActivity) host);
				break;
		}
	}

	private static void onClickImpl(GalleryActivity host) {
		host.state.onBackPressed();
	}

	private static void onClickImpl(AddressActivity host) {
		host.presenter.saveAddress();
	}
}
