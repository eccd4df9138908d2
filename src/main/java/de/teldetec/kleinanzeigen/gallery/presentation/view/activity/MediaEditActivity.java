/*
 * Single-image edit screen opened for a result. It shows the image named by the "mediaPath" extra
 * in a MediaViewFragment, swaps in a UCrop crop fragment when editing starts, and returns the
 * original and edited paths to the caller. MediaEditPresenter holds the path, the tracker and a
 * view reference that onCreate points at this activity, and most methods reach the activity again
 * through presenter.view. The crop result arrives in onCropFinish, which either finishes with code
 * 1051 or falls back to the image view.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;
import com.yalantis.ucrop.model.AspectRatio;

import de.teldetec.kleinanzeigen.gallery.presentation.view.fragment.MediaViewFragment;

import editing.MediaEditPresenter;

import app.injection.ComponentProvider;

import app.gallery.contract.MediaEditView;

import di.AppComponent;
import di.AppComponentHolder;

import java.util.Objects;

import app.media.MediaFileStore;

import app.tracking2.AnalyticsTracker;

import app.ui.common.ToolbarStyler;

public class MediaEditActivity extends BaseGalleryActivity implements MediaEditView, UCropFragmentCallback {

	@BindView(R.id.root_layout)
	View rootLayout;

	@BindView(R.id.media_edit_progress_bar)
	View progressBar;

	@BindView(R.id.full_screen_toolbar)
	Toolbar toolbar;

	public MediaEditPresenter presenter;

	/**
	 * Non-null only while the crop view is current: startCrop sets it, and showMediaView and
	 * finishWithResult clear it, so the save action can tell whether there is anything to crop.
	 */
	public UCropFragment cropFragment;
	/**
	 * Set when a media view had to wait because the fragment state was saved; onResume consumes
	 * it.
	 */
	public boolean pendingMediaView;
	/**
	 * Read by onCreateOptionsMenu; each change is followed by invalidateOptionsMenu so that the
	 * menu is rebuilt.
	 */
	public boolean saveEnabled;

	@Override
	public final View getRootView() {
		return rootLayout;
	}

	@Override
	public final void showPermissionContent() {
		MediaEditPresenter presenter = this.presenter;
		MediaEditView view = presenter.view;
		String mediaPath = presenter.mediaPath;
		((MediaEditActivity) view).showMediaOrDefer(mediaPath);
	}

	/**
	 * Replacing the container removes any crop fragment, which is why cropFragment is cleared
	 * first.
	 */
	public final void showMediaView(String mediaPath) {
		cropFragment = null;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Bundle args = new Bundle();
		args.putString("mediaPath", mediaPath);
		Fragment mediaFragment = new MediaViewFragment();
		mediaFragment.setArguments(args);
		ft.replace(R.id.fragment_container, mediaFragment, "MediaViewFragment");
		ft.commit();
	}

	/**
	 * Both paths go back under "mediaOriginalPath" and "mediaEditPath". The original comes from
	 * the launching intent, not from the presenter, and PhotosPreviewActivity matches it against
	 * its list.
	 */
	public final void finishWithResult(int result, String editedImagePath) {
		cropFragment = null;
		Intent intent = new Intent();
		String originalImagePath = getIntent().getStringExtra("mediaPath");
		intent.putExtra("mediaOriginalPath", originalImagePath);
		intent.putExtra("mediaEditPath", editedImagePath);
		setResult(result, intent);
		finish();
	}

	/**
	 * Finishes with result code 1050 and an empty edited path; the preview screen handles 1050 by
	 * removing the original picture from its list.
	 */
	@Override
	public final void onEditError() {
		((MediaEditActivity) presenter.view).finishWithResult(1050, "");
	}

	@Override
	public final void loadingProgress(boolean loading) {
		// Nothing to do here
	}

	public final void setProgressVisible(boolean visible) {
		progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The tracker, presenter, layout, bindings and presenter.view are all set before
		// super.onCreate starts the permission request, so showPermissionContent finds
		// presenter.view in place.
		AppComponent appComponent = AppComponentHolder.instance.component;
		AppComponent component = new ComponentProvider(appComponent).appComponent;
		AnalyticsTracker baseTracker = component.tracker();
		Objects.requireNonNull(baseTracker);
		tracker = baseTracker;
		AnalyticsTracker presenterTracker = component.tracker();
		Objects.requireNonNull(presenterTracker);
		presenter = new MediaEditPresenter(presenterTracker);
		setContentView(R.layout.activity_media_edit);
		ButterKnife.bind(this);

		ToolbarStyler.setTintedNavigationIcon(toolbar, R.drawable.ic_close, R.color.button_icon_dark_background);
		toolbar.setNavigationOnClickListener(v -> presenter.cancel());
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		pendingMediaView = false;
		saveEnabled = false;
		MediaEditPresenter presenter = this.presenter;
		presenter.view = this;
		presenter.mediaPath = getIntent().getStringExtra("mediaPath");

		super.onCreate(savedInstanceState);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// The save item exists only after startCrop has enabled it; returning true still displays
		// the menu when it is empty.
		if (saveEnabled) {
			menu.add(0, R.id.action_save, 0, R.string.media_edit_action_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public final void onDestroy() {
		presenter.view = null;
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		switch(item.getItemId()) {
			case android.R.id.home: {
				presenter.cancel();
				return true;
			}
			// Cropping starts only when the crop fragment is attached, and its result comes back
			// in onCropFinish. Save is disabled in every case, which removes the item so that it
			// cannot be tapped again meanwhile.
			case R.id.action_save: {
				MediaEditPresenter presenter = this.presenter;
				Fragment currentCropFragment = ((MediaEditActivity) presenter.view).cropFragment;
				if (currentCropFragment != null && currentCropFragment.isAdded()) {
					((MediaEditActivity) presenter.view).setProgressVisible(true);
					MediaEditActivity activity = (MediaEditActivity) presenter.view;
					Fragment activityCropFragment = activity.cropFragment;
					if (activityCropFragment != null && activityCropFragment.isAdded()) {
						activity.cropFragment.cropAndSaveImage();
					}
					presenter.tracker.trackEvent("Pictures", "Edit Picture Done", "");
				}
				MediaEditActivity activity = (MediaEditActivity) presenter.view;
				activity.saveEnabled = false;
				activity.invalidateOptionsMenu();
				return true;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public final void showMediaOrDefer(String mediaPath) {
		// Committing a fragment transaction after the state is saved throws IllegalStateException,
		// so the flag is used instead.
		if(getSupportFragmentManager().isStateSaved()) {
			// If the state is already saved defer showing the media until onResume
			pendingMediaView = true;
			return;
		}
		showMediaView(mediaPath);
	}

	@Override
	public final void onResume() {
		super.onResume();
		if(pendingMediaView) {
			pendingMediaView = false;
			// The deferred view uses the intent's path, which is the same value onCreate gave the
			// presenter.
			showMediaView(getIntent().getStringExtra("mediaPath"));
		}
	}

	/**
	 * A tap on the picture opens the crop view, like the edit button.
	 */
	@Override
	public final void onMediaClicked() {
		startCrop();
	}

	@Override
	public final void startCrop() {
		// Crops from the "mediaPath" URI into a new file from MediaFileStore, offering four aspect
		// ratios, then enables save so the menu shows the save action.
		MediaEditPresenter presenter = this.presenter;
		String mediaPath = getIntent().getStringExtra("mediaPath");
		AnalyticsTracker analyticsTracker = presenter.tracker;
		analyticsTracker.trackEvent("Pictures", "Start Edit Picture", "");
		analyticsTracker.trackScreen("Picture Edit");
		MediaEditActivity activity = (MediaEditActivity) presenter.view;
		UCrop crop = UCrop.of(Uri.parse(mediaPath), Uri.fromFile(MediaFileStore.createImageFile()));
		UCrop.Options options = new UCrop.Options();
		options.setAllowedGestures(1, 2, 1);
		options.setActiveWidgetColor(ContextCompat.getColor(activity, R.color.gallery_edit_selections));
		AspectRatio[] ratios = new AspectRatio[4];
		ratios[0] = new AspectRatio(activity.getString(R.string.media_edit_aspect_original), 0.0F, 0.0F);
		ratios[1] = new AspectRatio(activity.getString(R.string.media_edit_aspect_square), 1.0F, 1.0F);
		ratios[2] = new AspectRatio(activity.getString(R.string.media_edit_aspect_portrait), 3.0F, 4.0F);
		ratios[3] = new AspectRatio(activity.getString(R.string.media_edit_aspect_landscape), 3.0F, 2.0F);
		// The first argument is the index selected by default, so the portrait 3:4 ratio is active
		// when the crop view opens.
		options.setAspectRatioOptions(2, ratios);
		UCrop configuredCrop = crop.withOptions(options);
		// The fragment is built from the extras UCrop would put on its own activity intent, so the
		// same options apply inside this screen.
		activity.cropFragment = UCropFragment.newInstance(configuredCrop.getIntent(activity).getExtras());
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.fragment_container, activity.cropFragment, "UCropFragment");
		ft.commit();
		MediaEditActivity viewActivity = (MediaEditActivity) presenter.view;
		viewActivity.saveEnabled = true;
		viewActivity.invalidateOptionsMenu();
	}

	@Override
	public final void onCropFinish(UCropFragment.UCropResult result) {
		// Result codes other than these two match neither case and are ignored.
		switch (result.mResultCode) {
			case RESULT_OK: {
				MediaEditPresenter presenter = this.presenter;
				// The output URI is kept as a string; the screen finishes with 1051 only while
				// presenter.view is still set.
				Uri output = UCrop.getOutput(result.mResultData);
				presenter.editedPath = output.toString();
				MediaEditView view = presenter.view;
				if (view != null) {
					((MediaEditActivity) view).setProgressVisible(false);
					((MediaEditActivity) presenter.view).finishWithResult(1051, presenter.editedPath);
				}
				break;
			}
			case UCrop.RESULT_ERROR: {
				Throwable error = UCrop.getError(result.mResultData);
				MediaEditPresenter presenter = this.presenter;
				if (error != null) {
					error.getMessage();
				}
				// On error the progress is hidden, a toast is shown and the original image comes
				// back with save disabled, so cropping can be started again.
				MediaEditView view = presenter.view;
				if (view != null) {
					((MediaEditActivity) view).setProgressVisible(false);
					MediaEditActivity activity = (MediaEditActivity) presenter.view;
					Toast.makeText(activity, R.string.image_processing_error, Toast.LENGTH_LONG).show();
					((MediaEditActivity) presenter.view).showMediaOrDefer(presenter.mediaPath);
					MediaEditActivity viewActivity = (MediaEditActivity) presenter.view;
					viewActivity.saveEnabled = false;
					viewActivity.invalidateOptionsMenu();
				}
			}
		}
	}
}
