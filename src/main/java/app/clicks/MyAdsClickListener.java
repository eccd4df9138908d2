package app.clicks;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.view.View;

import app.gallery.presentation.GalleryPresenter;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.AbstractMyAdsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;

/**
 * Action 0 needs a GalleryActivity, 1 an AbstractMyAdsActivity and any other value a
 * PhoneNumberEditActivity; a wrong host type throws on click.
 */
public final class MyAdsClickListener implements View.OnClickListener {
	public final int action;
	public final AppCompatActivity host;

	public MyAdsClickListener(AppCompatActivity host, int action) {
		this.action = action;
		this.host = host;
	}

	@Override
	public final void onClick(View ignore) {
		switch (action) {
			case 0: {
				final GalleryActivity galleryActivity = (GalleryActivity) host;
				final GalleryPresenter presenter = galleryActivity.state;
				// Selection mode stays on only while at least one path is selected; an empty
				// selection turns it off before the sheet collapses.
				presenter.selecting = presenter.selectedPaths.size() > 0;
				GalleryActivity galleryHost = (GalleryActivity) presenter.host;
				galleryHost.collapseBottomSheet();
				break;
			}
			case 1: {
				Activity activity = (AbstractMyAdsActivity) host;
				activity.finish();
				break;
			}
			default:
				PhoneNumberEditActivity.closeWithDelay((PhoneNumberEditActivity) host);
				break;
		}
	}
}
