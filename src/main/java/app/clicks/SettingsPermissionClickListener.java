/*
 * Handles the gallery permission prompt: when enabled it opens this app's system details settings
 * screen, otherwise it requests WRITE_EXTERNAL_STORAGE through the activity's permission helper.
 */
package app.clicks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.BaseGalleryActivity;

import permissions.PermissionRequest;

public final class SettingsPermissionClickListener implements View.OnClickListener {
	public final BaseGalleryActivity gallery;
	public final boolean enabled;

	public SettingsPermissionClickListener(BaseGalleryActivity gallery, boolean enabled) {
		this.gallery = gallery;
		this.enabled = enabled;
	}

	@Override
	public final void onClick(View view) {
		BaseGalleryActivity host = this.gallery;
		if (this.enabled) {
			host.permissionHelper.getClass();
			Intent intent = new Intent();
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			// The package-scheme URI built from getPackageName points the settings screen at this
			// app's own details page.
			intent.setData(Uri.fromParts("package", host.getPackageName(), null));
			try {
				// If no activity handles the settings intent, the exception is swallowed and the
				// click does nothing.
				host.startActivity(intent);
			} catch (ActivityNotFoundException ignore) {}
		} else {
			host.permissionHelper.requestPermission(host, new PermissionRequest("android.permission.WRITE_EXTERNAL_STORAGE", -1));
		}
	}
}
