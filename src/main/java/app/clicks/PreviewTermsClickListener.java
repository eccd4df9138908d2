/*
 * Dispatches a click by action: 0 opens the picture selection preview in the gallery bottom sheet,
 * 1 confirms terms on a TermsFragment, and any other value finishes a DetailQuickSearchActivity.
 * The gallery branch first tracks an analytics event and shows the scrim. It then replaces the
 * preview container with a SelectableGalleryFragment when the fragment manager allows it, and
 * finally may animate the gallery info in.
 */
package app.clicks;

import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import app.gallery.presentation.GalleryPresenter;
import app.gallery.SelectableGalleryFragment;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.DetailQuickSearchActivity;

public final class PreviewTermsClickListener implements View.OnClickListener {

	public final int action;

	public final Object target;

	public PreviewTermsClickListener(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				final GalleryActivity activity = (GalleryActivity) target;
				GalleryPresenter presenter = activity.state;
				presenter.analytics.trackEvent("Pictures", "View Picture Selection", "");
				((GalleryActivity) presenter.host).setScrimVisible(true);
				FragmentManager sfm = ((GalleryActivity) presenter.host).getSupportFragmentManager();
				// When sfm.isStateSaved() is true the fragment transaction is skipped, but tracking and the
				// scrim have already happened.
				if (!sfm.isStateSaved()) {
					FragmentTransaction ft = sfm.beginTransaction();
					Bundle bundle = new Bundle();
					// The new fragment receives isShowAdd set to false through its arguments
					// bundle.
					bundle.putBoolean("isShowAdd", false);
					Fragment fragment = new SelectableGalleryFragment();
					fragment.setArguments(bundle);
					String targetFragment = "PhotosPreviewFragment";
					// replace removes any fragment already in the preview container, and the
					// PhotosPreviewFragment tag lets other code look this one up by tag.
					ft.replace(R.id.gallery_bottom_sheet_preview_layout, fragment, targetFragment);
					// commit only schedules the transaction, so the fragment is not yet attached
					// when the following lines run.
					ft.commit();
				}
				GalleryActivity galleryActivity = (GalleryActivity) presenter.host;
				// The info is animated in only when the bottom sheet state is 4 (collapsed), checked while
				// holding the activity's monitor.
				synchronized (galleryActivity)
				{
					if (galleryActivity.bottomSheetBehavior.getState() == 4)
					{
						galleryActivity.showGalleryInfoAnimated();
					}
				}
				break;
			}
			case 1:
				TermsFragment.confirmTerms((TermsFragment) target);
				break;
			default: {
				Activity activity = (DetailQuickSearchActivity) target;
				activity.finish();
				break;
			}
		}
	}
}
