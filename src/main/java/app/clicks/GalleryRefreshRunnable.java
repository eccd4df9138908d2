/*
 * Refreshes the camera state of the given GalleryActivity's state object each time it runs.
 */
package app.clicks;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;

public final class GalleryRefreshRunnable implements Runnable {
	public final GalleryActivity host;

	public GalleryRefreshRunnable(GalleryActivity host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.state.refreshCameraState();
	}
}
