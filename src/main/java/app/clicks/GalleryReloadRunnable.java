/*
 * Refreshes the camera state through the GalleryActivity's state object when run, the same as
 * GalleryRefreshRunnable.
 */
package app.clicks;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;

public final class GalleryReloadRunnable implements Runnable {

	public final GalleryActivity host;

	public GalleryReloadRunnable(GalleryActivity host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.state.refreshCameraState();
	}
}
