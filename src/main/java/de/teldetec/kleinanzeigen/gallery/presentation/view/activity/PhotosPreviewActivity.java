/*
 * Preview screen for a list of picked photos, opened for a result with their paths in the "media"
 * extra and a limit in "maxPicCount". onCreate turns the paths into URIs held by
 * PhotosPreviewPresenter, whose view points back at this activity; the SelectableGalleryFragment
 * shown here reads the list and the limit through getMediaList and getMaxSelectable. Editing a
 * photo opens MediaEditActivity with request code 1, and its result replaces or removes that photo
 * in the list and the fragment. Leaving returns the current paths under "mediaResults.media".
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.injection.ComponentProvider;

import app.gallery.SelectableGalleryFragment;
import app.gallery.contract.PhotoSelectionView;
import app.gallery.contract.PhotosPreviewView;
import app.gallery.contract.PreviewActionsListener;
import app.gallery.contract.PreviewFragmentView;

import di.AppComponent;
import di.AppComponentHolder;

import java.util.ArrayList;
import java.util.Objects;


import app.gallery.presentation.PhotosPreviewPresenter;

import app.tracking2.AnalyticsTracker;

import app.ui.common.ToolbarStyler;

public class PhotosPreviewActivity extends BaseGalleryActivity implements PhotosPreviewView, PhotoSelectionView, PreviewActionsListener {

	public static final int DEFAULT_INDEX = 0;

	@BindView(R.id.root_layout)
	View rootLayout;

	@BindView(R.id.full_screen_toolbar)
	Toolbar toolbar;

	public PhotosPreviewPresenter presenter;

	public boolean pendingPreview;

	@Override
	public final View getRootView() {
		return rootLayout;
	}

	@Override
	public final void showPermissionContent() {
		PhotosPreviewActivity activity = (PhotosPreviewActivity) presenter.view;
		if(activity.getSupportFragmentManager().isStateSaved()) {
			// If the state is already saved defer showing the preview until onResume
			activity.pendingPreview = true;
		} else {
			activity.showPreviewFragment();
		}
	}

	public final void showPreviewFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Bundle args = new Bundle();
		args.putBoolean("isShowAdd", true);
		Fragment previewFragment = new SelectableGalleryFragment();
		previewFragment.setArguments(args);
		// findPreviewFragment looks the fragment up by this tag.
		ft.replace(R.id.fragment_container, previewFragment, "PhotosPreviewFragment");
		ft.commit();
	}

	/**
	 * Returns null when no fragment has the tag yet or it does not implement PreviewFragmentView,
	 * so callers must check.
	 */
	public final PreviewFragmentView findPreviewFragment() {
		Fragment previewFragment = getSupportFragmentManager().findFragmentByTag("PhotosPreviewFragment");
		if(previewFragment instanceof PreviewFragmentView) {
			return (PreviewFragmentView) previewFragment;
		}
		return null;
	}

	@Override
	public final ArrayList<Uri> getMediaList() {
		return presenter.photoUris;
	}

	@Override
	public final void onAddClicked() {
		PhotosPreviewPresenter presenter = this.presenter;
		presenter.tracker.trackEvent("Pictures", "Open Gallery", "");
		PhotosPreviewView view = presenter.view;
		ArrayList<String> photoPaths = presenter.getPhotoPaths();
		Activity activity = (PhotosPreviewActivity) view;
		Intent intent = new Intent();
		intent.putStringArrayListExtra("mediaResults.media", photoPaths);
		activity.setResult(100, intent);
		activity.finish();
	}

	@Override
	public final int getMaxSelectable() {
		return presenter.maxPicCount;
	}

	@Override
	public final void onEditClicked(Uri imageUri) {
		PhotosPreviewPresenter presenter = this.presenter;
		presenter.tracker.trackEvent("Pictures", "Preview Picture", "");
		ComponentActivity activity = (PhotosPreviewActivity) presenter.view;
		// The URI string becomes MediaEditActivity's "mediaPath"; it comes back as
		// "mediaOriginalPath" and is parsed again to find this entry.
		String mediaPath = imageUri.toString();
		Intent intent = new Intent(activity, MediaEditActivity.class);
		intent.putExtra("mediaPath", mediaPath);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cancelled results, other request codes and a null intent leave the list unchanged.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}
		if(requestCode == 1) {
			if (intent != null) {
				switch (resultCode) {
					// 1051 puts the edited URI into the original's slot, keeping the order. For
					// example, with list [a, b] and original b, the index is 1, the list becomes
					// [a, b'] and the fragment swaps b for b'. If the original is no longer
					// listed, nothing changes.
					case 1051: {
						PhotosPreviewPresenter presenter = this.presenter;
						String cropOrigName = intent.getStringExtra("mediaOriginalPath");
						String cropEditedName = intent.getStringExtra("mediaEditPath");
						Uri originalUri = Uri.parse(cropOrigName);
						int index = presenter.photoUris.indexOf(originalUri);
						if (index != -1) {
							Uri editedUri = Uri.parse(cropEditedName);
							presenter.photoUris.set(index, editedUri);
							PreviewFragmentView previewFragment = ((PhotosPreviewActivity) presenter.view).findPreviewFragment();
							if (previewFragment != null) {
								previewFragment.replaceMedia(originalUri, editedUri);
							}
						}
						break;
					}
					// 1050 comes from MediaEditActivity.onEditError; the first equal URI is
					// removed, and tracking and the fragment update happen only if one was found.
					case 1050: {
						PhotosPreviewPresenter presenter = this.presenter;
						String deleteOrigName = intent.getStringExtra("mediaOriginalPath");
						Uri removedUri = Uri.parse(deleteOrigName);
						if (presenter.photoUris.remove(removedUri)) {
							presenter.tracker.trackEvent("Pictures", "Remove Picture", "");
							PreviewFragmentView previewFragment = ((PhotosPreviewActivity) presenter.view).findPreviewFragment();
							if (previewFragment != null) {
								previewFragment.removeMedia(removedUri);
							}
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public final void onBackPressed() {
		PhotosPreviewPresenter presenter = this.presenter;
		PhotosPreviewView view = presenter.view;
		ArrayList<String> photoPaths = presenter.getPhotoPaths();
		Activity activity = (PhotosPreviewActivity) view;
		Intent intent = new Intent();
		intent.putStringArrayListExtra("mediaResults.media", photoPaths);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// tracker and presenter.view are set before super.onCreate starts the permission request,
		// so they are in place for the permission callbacks.
		AppComponent appComponent = AppComponentHolder.instance.component;
		AppComponent component = new ComponentProvider(appComponent).appComponent;
		AnalyticsTracker baseTracker = component.tracker();
		Objects.requireNonNull(baseTracker);
		tracker = baseTracker;
		AnalyticsTracker presenterTracker = component.tracker();
		Objects.requireNonNull(presenterTracker);
		presenter = new PhotosPreviewPresenter(presenterTracker);
		setContentView(R.layout.activity_fragment_toolbar_white);
		ButterKnife.bind(this);
		toolbar.setTitle(R.string.gallery_preview_title);
		ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_close);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		pendingPreview = false;
		PhotosPreviewPresenter presenter = this.presenter;
		presenter.view = this;
		// maxPicCount falls back to 0 when the extra is missing; each "media" string is parsed
		// into a Uri in order, so list indexes follow the incoming order.
		int maxPicCount = getIntent().getIntExtra("maxPicCount", 0);
		ArrayList<String> media = getIntent().getStringArrayListExtra("media");
		presenter.maxPicCount = maxPicCount;
		presenter.photoUris = new ArrayList<>(media.size());
		for (int i = 0; i < media.size(); i++) {
			presenter.photoUris.add(Uri.parse(media.get(i)));
		}
		presenter.tracker.trackScreen("Preview Pictures");

		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onArrangeClicked() {
		presenter.tracker.trackEvent("Pictures", "Arrange Picture", "");
	}

	@Override
	public final void onDestroy() {
		presenter.view = null;
		super.onDestroy();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if(pendingPreview) {
			pendingPreview = false;
			showPreviewFragment();
		}
	}
}
