/*
 * Handles a click by action: 0 collapses the bottom sheet of the GalleryActivity reached through
 * the gallery's state host, and any other value clears the query of a DetailQuickSearchActivity.
 */
package app.clicks;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.DetailQuickSearchActivity;

public final class DetailSearchClickListener implements View.OnClickListener {
	public final int action;
	public final AppCompatActivity host;

	public DetailSearchClickListener(AppCompatActivity host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void onClick(View ignore) {
		switch (action) {
			case 0:
				// The sheet collapsed is on the activity referenced by state.host, which the cast
				// requires to be a GalleryActivity, not necessarily host itself.
				final GalleryActivity galleryActivity = (GalleryActivity) ((GalleryActivity) host).state.host;
				galleryActivity.collapseBottomSheet();
				break;
			default:
				DetailQuickSearchActivity.clearQuery((DetailQuickSearchActivity) host);
				break;
		}
	}
}
