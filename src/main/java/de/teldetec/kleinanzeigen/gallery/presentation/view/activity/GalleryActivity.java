/*
 * Hosts the photo picker: onCreate reads the selection limit and the already chosen URIs from the
 * launching intent into a GalleryPresenter, and every presenter step reaches back through
 * state.host cast to this activity. Choosing an album replaces the media fragment, and the switch
 * is held until onResume when the fragment state is already saved. Camera capture and the edit
 * screen both go out through startActivityForResult and come back in onActivityResult, which
 * updates selectedPaths and tells the preview and media fragments. A slide-in info bar shows the
 * picture count and a thumbnail. showGalleryInfoAnimated moves a copy of that bar into an
 * expanding bottom sheet, and collapseBottomSheet plays the move back and then finishes with the
 * selection.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.view.activity;

import androidx.fragment.app.FragmentTransaction;
import java.util.Objects;
import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import app.gallery.AlbumGalleryFragment;

import app.injection.ComponentProvider;

import app.gallery.contract.AlbumSelectionListener;
import app.gallery.contract.GalleryActionListener;
import app.gallery.contract.GalleryView;
import app.gallery.contract.MediaChangeCallbacks;
import app.gallery.contract.PhotoSelectionView;
import app.gallery.contract.PictureToggleListener;
import app.gallery.contract.PreviewActionsListener;
import app.gallery.contract.PreviewFragmentView;
import app.gallery.contract.PreviewListener;
import app.gallery.contract.SelectedMediaProvider;

import di.AppComponent;
import di.AppComponentHolder;

import app.clicks.ActivityBackRunnable;
import app.clicks.ActivityClickListener;
import app.clicks.DetailSearchClickListener;
import app.clicks.GalleryRefreshRunnable;
import app.clicks.GalleryReloadRunnable;
import app.clicks.GalleryTermsClickListener;
import app.clicks.MyAdsClickListener;
import app.clicks.PreviewTermsClickListener;

import app.gallery.presentation.GalleryPresenter;

import app.media.MediaFileStore;

import task.HideGalleryInfoRunnable;

import app.tracking2.AnalyticsTracker;

import app.ui.common.NoOpAnimatorListener;
import app.ui.common.ToolbarStyler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryActivity extends BaseGalleryActivity implements GalleryView, PictureToggleListener, GalleryActionListener, PreviewListener, PhotoSelectionView, PreviewActionsListener, AlbumSelectionListener, SelectedMediaProvider {

    /**
     * Request codes that let onActivityResult tell a camera result apart from an edit-screen
     * result.
     */
    static final int REQUEST_CODE_PHOTO = 1;

    static final int REQUEST_CODE_EDIT = 2;

    /**
     * Intent extra holding the already selected URIs as strings; onCreate parses each one into
     * selectedPaths.
     */
    public static final String EXTRA_MEDIA = "media";

    /**
     * Tag under which the preview fragment is looked up when an edit result removes or replaces a
     * picture.
     */
    private static final String PHOTOS_PREVIEW_FRAGMENT_TAG = "PhotosPreviewFragment";

    /**
     * Tag given in openMediaFragment and used by findMediaFragment to find the album fragment
     * again.
     */
    private static final String MEDIA_FRAGMENT_TAG = "MediaFragment";

    /**
     * Intent extra for the selection limit. When it is missing the limit falls back to
     * DEFAULT_VALUE (0), and then takePicture and togglePicture refuse every addition, since size
     * >= 0 always holds.
     */
    public static final String EXTRA_MAX_PICTURE_COUNT = "maxPicCount";

    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;

    @BindView(R.id.gallery_bottom_sheet_layout)
    View bottomSheetLayout;

    @BindView(R.id.gallery_bottom_sheet_slider_indicator)
    View bottomSheetSliderIndicator;

    @BindView(R.id.gallery_bottom_sheet_scrim)
    View bottomSheetScrim;

    @BindView(R.id.gallery_bottom_sheet_save_button)
    View bottomSheetSaveButton;

    @BindView(R.id.gallery_info_layout)
    View galleryInfoLayout;

    @BindView(R.id.gallery_info_preview_offset)
    View galleryInfoPreviewOffset;

    @BindView(R.id.gallery_info_layout_animation)
    View galleryInfoAnimationLayout;

    @BindView(R.id.gallery_info_preview)
    ImageView galleryInfoPreview;

    @BindView(R.id.gallery_info_title)
    TextView galleryInfoTitle;

    @BindView(R.id.gallery_info_title_animation)
    TextView galleryInfoAnimationTitle;

    /**
     * Presenter holding the selection, pending camera file and album choice; its host points at
     * this activity from onCreate until onDestroy.
     */
    public GalleryPresenter state;

    public BottomSheetBehavior bottomSheetBehavior;

    public DecelerateInterpolator decelerateInterpolator;

    public AccelerateInterpolator accelerateInterpolator;

    public Handler handler;

    /**
     * Shared by showGalleryInfoAnimated (played forward) and hideGalleryInfoAnimated (played in
     * reverse); it is created on the first show.
     */
    public ObjectAnimator slideAnimator;

    public ValueAnimator colorAnimator;

    public ArgbEvaluator argbEvaluator;

    public NoOpAnimatorListener showAnimationListener;

    public NoOpAnimatorListener hideAnimationListener;

    public RequestOptions requestOptions;

    /**
     * Serves both as the fallback selection limit and as insert index 0 for the camera URI in
     * onActivityResult.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Album id and flag for a fragment switch that showAlbum could not commit because the fragment
     * state was saved; onResume carries it out.
     */
    public String fragmentAlbumId;

    public boolean pendingOpenFragment;

    /**
     * Hides the info bar with INVISIBLE, so it keeps its layout size and width;
     * slideOutGalleryInfo and toggleGalleryInfo both branch on exactly this visibility.
     */
    public static void hideGalleryInfoLayout(GalleryActivity activity) {
        activity.galleryInfoLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Both tracker() results are null-checked, so a missing binding fails here rather than at
        // the first tracking call.
        AppComponent applicationComponent = AppComponentHolder.instance.component;
        AppComponent appComponent = new ComponentProvider(applicationComponent).appComponent;
        AnalyticsTracker tracker = appComponent.tracker();
        Objects.requireNonNull(tracker);
        this.tracker = tracker;

        AnalyticsTracker analyticsTracker = appComponent.tracker();
        Objects.requireNonNull(analyticsTracker);

        this.state = new GalleryPresenter(analyticsTracker);

        // The layout must be inflated before ButterKnife.bind, which fills the @BindView fields
        // that every line below uses.
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        this.toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 0));
        this.pendingOpenFragment = false;

        // Seeds the presenter: the limit, the existing selection as URIs, a MediaFileStore bound
        // to this activity, and no album yet (albumId null, flag false).
        GalleryPresenter state = this.state;
        state.host = this;
        int maxPictureCount = getIntent().getIntExtra(EXTRA_MAX_PICTURE_COUNT, DEFAULT_VALUE);
        ArrayList<String> media = getIntent().getStringArrayListExtra(EXTRA_MEDIA);
        state.maxPictureCount = maxPictureCount;
        state.selecting = false;
        // getStringArrayListExtra yields null when the extra is absent, so the launching intent
        // must carry EXTRA_MEDIA for this loop to run.
        for (int index = 0; index < media.size(); index++) {
            state.selectedPaths.add(Uri.parse(media.get(index)));
        }
        state.picker = new MediaFileStore(this);
        state.albumId = null;
        state.flag = false;
        state.analytics.trackScreen("Gallery");
        ((GalleryActivity) state.host).setToolbarIcon(R.drawable.ic_close);
        state.host.setTitle(R.string.gallery_title);

        // Glide options for the info-bar thumbnail: centre-cropped, then rounded by the grid item
        // corner dimension.
        this.requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.gallery_grid_item_image_corner)));
        this.handler = new Handler();
        // The bottom-sheet callback drives finishing after a user collapse; see
        // SheetStateListener.
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheetLayout);
        this.bottomSheetBehavior.addBottomSheetCallback(new SheetStateListener());
        this.bottomSheetScrim.setOnClickListener(
                new GalleryTermsClickListener(0, this)
        );
        this.decelerateInterpolator = new DecelerateInterpolator();
        this.accelerateInterpolator = new AccelerateInterpolator();
        this.galleryInfoLayout.setOnClickListener(
                new PreviewTermsClickListener(0, this)
        );
        // The count title and first slide-in wait for the first layout, because toggleGalleryInfo
        // reads the bar's width, and the listener removes itself so this runs once. With three
        // preselected pictures the title shows 3 and the bar settles at the preview offset; with
        // none only the title is set.
        this.galleryInfoLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                GalleryActivity.this.galleryInfoLayout.removeOnLayoutChangeListener(this);
                GalleryPresenter state = GalleryActivity.this.state;
                int size = state.selectedPaths.size();
                ((GalleryActivity) state.host).setPictureCountTitle(size);
                if (size > 0) {
                    ((GalleryActivity) state.host).toggleGalleryInfo(false);
                }
            }
        });
        this.bottomSheetSliderIndicator.setOnClickListener(
                new DetailSearchClickListener(this, 0)
        );
        this.bottomSheetSaveButton.setOnClickListener(
                new MyAdsClickListener(this, 0)
        );
        super.onCreate(savedInstanceState);
    }

    /**
     * The album id is stored before the state check, so a switch deferred to onResume opens the
     * album requested last.
     */
    public void showAlbum(String albumId) {
        this.fragmentAlbumId = albumId;
        if (getSupportFragmentManager().isStateSaved()) {
            // the fragment is replaced in onResume once the state may change again
            this.pendingOpenFragment = true;
        } else {
            openMediaFragment(albumId);
        }
    }

    /**
     * The selected URI strings go to the album fragment unless an album outside the camera folder
     * is open (albumId set and flag false). With no album yet (albumId null) or a camera-folder
     * album (flag true) the list is passed; for any other album it is left out.
     */
    public void openMediaFragment(String albumId) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        GalleryPresenter state = this.state;
        ArrayList<String> additionalMedias;
        if (!TextUtils.isEmpty(state.albumId) && !state.flag) {
            additionalMedias = null;
        } else {
            additionalMedias = state.selectedUris;
        }
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        if (additionalMedias != null) {
            bundle.putStringArrayList("additionalMedias", additionalMedias);
        }
        Fragment fragment = new AlbumGalleryFragment();
        fragment.setArguments(bundle);
        // replace drops whatever fragment the container held, and the tag lets findMediaFragment
        // reach the new one.
        transaction.replace(R.id.fragment_container, fragment, MEDIA_FRAGMENT_TAG);
        transaction.commit();
    }

    /**
     * Returns null when no fragment has the tag or it is not a MediaChangeCallbacks; every caller
     * checks for that.
     */
    public MediaChangeCallbacks findMediaFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MEDIA_FRAGMENT_TAG);
        if (fragment instanceof MediaChangeCallbacks) {
            return (MediaChangeCallbacks) fragment;
        }
        return null;
    }

    /**
     * An invisible bar needs no slide-out. Otherwise any pending delayed hide and the thumbnail
     * scale animation are cancelled first, so they cannot act on the bar mid-slide.
     */
    public void slideOutGalleryInfo() {
        if (this.galleryInfoLayout.getVisibility() == View.INVISIBLE) {
            return;
        }
        this.handler.removeCallbacksAndMessages(null);
        this.galleryInfoPreview.animate().cancel();
        // The duration is the remaining distance as a share of a 350 ms full-width slide: width
        // 400 and translation 100 give a distance of 300 and 262 ms.
        float distance = Math.abs(this.galleryInfoLayout.getWidth() - this.galleryInfoLayout.getTranslationX());
        this.galleryInfoLayout.animate().translationX(this.galleryInfoLayout.getWidth())
                .setDuration((long) (distance * 350.0f / this.galleryInfoLayout.getWidth())).setInterpolator(this.accelerateInterpolator)
                .withEndAction(new HideGalleryInfoRunnable(1, this)).start();
    }

    public void setToolbarSubtitle(CharSequence subtitle) {
        // A LayoutTransition is set only while a subtitle is shown; an empty or null subtitle
        // removes it before the subtitle is cleared.
        this.toolbar.setLayoutTransition(TextUtils.isEmpty(subtitle) ? null : new LayoutTransition());
        this.toolbar.setSubtitle(subtitle);
    }

    public void setToolbarIcon(int resId) {
        ToolbarStyler.setNavigationIcon(this.toolbar, resId);
    }

    public void setScrimVisible(boolean visible) {
        this.bottomSheetScrim.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showMaxPicturesReached(int maxPicCount) {
        Snackbar.make(this.galleryInfoLayout, getString(R.string.max_pictures_reached, maxPicCount), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showPermissionContent() {
        this.state.showGallery();
    }

    @Override
    public void takePicture() {
        // Refuses once the limit is reached, and also when no file can be created for the shot.
        GalleryPresenter state = this.state;
        int size = state.selectedPaths.size();
        int maxPictureCount = state.maxPictureCount;
        if (size >= maxPictureCount) {
            ((GalleryActivity) state.host).showMaxPicturesReached(maxPictureCount);
        } else {
            File file = MediaFileStore.createImageFile();
            if (file == null) {
                ((GalleryActivity) state.host).showToast(R.string.file_not_created);
            } else {
                // pendingUri keeps the file URI that onActivityResult checks and stores, while the
                // camera app receives a FileProvider content URI for the same file.
                state.pendingUri = Uri.fromFile(file);
                GalleryView host = state.host;
                Uri uri = FileProvider.getUriForFile(this, "at.laendleanzeiger.kleinanzeigen.provider", file);
                GalleryActivity activity = (GalleryActivity) host;
                // These literals are the values of MediaStore.ACTION_IMAGE_CAPTURE and
                // MediaStore.EXTRA_OUTPUT, so the camera writes its full image into that file.
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", uri);
                try {
                    activity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
                } catch (ActivityNotFoundException e) {
                    // With no camera app, pendingUri is cleared so no later result is taken for
                    // this capture, and an error toast is shown.
                    GalleryPresenter activityState = activity.state;
                    if (activityState.pendingUri != null) {
                        activityState.pendingUri = null;
                        ((GalleryActivity) activityState.host).showToast(R.string.unknown_error);
                    }
                }
                // The start event is tracked whether or not a camera app was found.
                state.analytics.trackEvent("Pictures", "Start Take Picture", "");
            }
        }
    }

    @Override
    public void onSelectionChanged() {
    }

    @Override
    public void onFolderSelected(String albumId, String folderName, String albumPath) {
        // The camera folder path is looked up once and cached. When there is no camera directory,
        // the empty string records that the lookup was done, and flag then stays false for every
        // album.
        GalleryPresenter state = this.state;
        if (state.cameraFolderPath == null) {
            File file = MediaFileStore.getCameraDirectory();
            if (file != null) {
                state.cameraFolderPath = Uri.fromFile(file).getEncodedPath();
            } else {
                state.cameraFolderPath = "";
            }
        }
        state.albumId = albumId;
        // flag is true only when the album path's parent equals the camera folder: a camera folder
        // of /storage/DCIM/Camera and an albumPath of /storage/DCIM/Camera/a.jpg give true;
        // /storage/Pictures/a.jpg gives false.
        state.flag = !TextUtils.isEmpty(albumPath) && !TextUtils.isEmpty(state.cameraFolderPath)
                && state.cameraFolderPath.equals(new File(albumPath).getParent());
        state.host.setTitle(R.string.gallery_folder_title);
        ((GalleryActivity) state.host).setToolbarSubtitle(folderName);
        ((GalleryActivity) state.host).setToolbarIcon(R.drawable.ic_navigation_back);
        ((GalleryActivity) state.host).showAlbum(albumId);
    }

    /**
     * The picker's own preview offers no add tile (its maximum is 0), so nothing is added from
     * there.
     */
    @Override
    public void onAddClicked() {
    }

    @Override
    public void onArrangeClicked() {
        this.state.analytics.trackEvent("Pictures", "Arrange Picture", "");
    }

    @Override
    public void onOpenFolderClicked() {
        GalleryPresenter state = this.state;
        state.analytics.trackEvent("Pictures", "Open Folder", "");
        state.showAlbums();
    }

    /**
     * Camera results are matched by REQUEST_CODE_PHOTO against pendingUri; edit results are
     * matched by REQUEST_CODE_EDIT and the result codes 1050 and 1051, and any other code is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (REQUEST_CODE_PHOTO):
                if (resultCode == RESULT_OK) {
                    GalleryPresenter state = this.state;
                    // Without a pending capture (for example, one already cleared after a failed
                    // launch) an OK result is dropped.
                    if (state.pendingUri != null) {
                        state.analytics.trackEvent("Pictures", "Take Picture", "");
                        try {
                            // prepareImage decides whether the shot is used. On success the media
                            // scanner is asked to index the file, the URI string is put first in
                            // selectedUris and appended to selectedPaths, cameraUri is set, and
                            // the album is reopened before the count is updated.
                            if (state.picker.prepareImage(state.pendingUri)) {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, state.pendingUri));
                                Uri pictureUri = state.pendingUri;
                                state.selectedUris.add(DEFAULT_VALUE, pictureUri.toString());
                                state.selectedPaths.add(pictureUri);
                                state.cameraUri = pictureUri;
                                ((GalleryActivity) state.host).showAlbum(state.albumId);
                                state.updateSelectionCount();
                            } else {
                                ((GalleryActivity) state.host).showToast(R.string.invalid_image);
                            }
                        } catch (IOException e) {
                            ((GalleryActivity) state.host).showToast(R.string.image_processing_error);
                        }
                        // pendingUri is cleared after success, rejection or an IOException alike,
                        // so the same capture is handled only once.
                        state.pendingUri = null;
                        break;
                    } else {
                        break;
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // A cancel leaves pendingUri as it is; the next takePicture overwrites it.
                    break;
                } else {
                    // Any other result code counts as a failure when a capture was pending:
                    // pendingUri is cleared and an error toast is shown.
                    GalleryPresenter state2 = this.state;
                    if (state2.pendingUri != null) {
                        state2.pendingUri = null;
                        ((GalleryActivity) state2.host).showToast(R.string.unknown_error);
                        break;
                    }
                }
                break;
            case (REQUEST_CODE_EDIT):
                // An edit result without data is ignored whatever its code.
                if (data != null) {
                    switch (resultCode) {
                        // Result 1050 takes the original path out of the selection. Uri equality
                        // compares the string form, so mediaOriginalPath must equal the string
                        // sent in onEditClicked.
                        case (1050): {
                            GalleryPresenter state = this.state;
                            String originalPath = data.getStringExtra("mediaOriginalPath");
                            Uri uri = Uri.parse(originalPath);
                            ArrayList<Uri> selectedPaths = state.selectedPaths;
                            // remove returns false when the URI was not selected, and then nothing
                            // else changes.
                            if (selectedPaths.remove(uri)) {
                                state.analytics.trackEvent("Pictures", "Remove Picture", "");
                                Fragment fragment = ((GalleryActivity) state.host).getSupportFragmentManager()
                                        .findFragmentByTag(PHOTOS_PREVIEW_FRAGMENT_TAG);
                                PreviewFragmentView previewFragment;
                                if (fragment instanceof PreviewFragmentView) {
                                    previewFragment = (PreviewFragmentView) fragment;
                                } else {
                                    previewFragment = null;
                                }
                                // Each fragment is told only if it is currently attached under its
                                // tag and implements the expected interface.
                                if (previewFragment != null) {
                                    previewFragment.removeMedia(uri);
                                }
                                MediaChangeCallbacks mediaFragment = ((GalleryActivity) state.host).findMediaFragment();
                                if (mediaFragment != null) {
                                    mediaFragment.onMediaDeleted(uri);
                                }
                                state.cameraUri = null;
                                int size = selectedPaths.size();
                                ((GalleryActivity) state.host).setPictureCountTitle(size);
                                // Removing the last picture collapses the sheet if it is expanded;
                                // the hide animation then finishes with the (now empty) selection.
                                if (size == 0) {
                                    ((GalleryActivity) state.host).collapseBottomSheet();
                                }
                            }
                            break;
                        }
                        // Result 1051 swaps the original for the edited file once prepareImage
                        // accepts the edited file; the scanner broadcast is sent before checking
                        // whether the original is still selected.
                        case (1051): {
                            GalleryPresenter state = this.state;
                            String originalPath = data.getStringExtra("mediaOriginalPath");
                            String editPath = data.getStringExtra("mediaEditPath");
                            Uri editUri = Uri.parse(editPath);
                            boolean valid = false;
                            try {
                                valid = state.picker.prepareImage(editUri);
                            } catch (IOException e) {
                                // an unreadable image is reported as invalid below
                            }
                            if (valid) {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, editUri));
                                Uri originalUri = Uri.parse(originalPath);
                                ArrayList<Uri> selectedPaths = state.selectedPaths;
                                // The edited URI takes the original's index, so the order of the
                                // selection is kept; if the original is no longer selected only
                                // the broadcast has happened.
                                int index = selectedPaths.indexOf(originalUri);
                                if (index != -1) {
                                    // editPath is put first in selectedUris, so the reopened
                                    // album's openMediaFragment can pass it as additionalMedias.
                                    state.selectedUris.add(0, editPath);
                                    selectedPaths.set(index, editUri);
                                    PreviewFragmentView previewFragment = null;
                                    Fragment fragment = ((GalleryActivity) state.host).getSupportFragmentManager()
                                            .findFragmentByTag(PHOTOS_PREVIEW_FRAGMENT_TAG);
                                    if (fragment instanceof PreviewFragmentView) {
                                        previewFragment = (PreviewFragmentView) fragment;
                                    }
                                    if (previewFragment != null) {
                                        previewFragment.replaceMedia(originalUri, editUri);
                                    }
                                    ((GalleryActivity) state.host).showAlbum(state.albumId);
                                }
                            } else {
                                ((GalleryActivity) state.host).showToast(R.string.invalid_image);
                            }
                            break;
                        }
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a switch that showAlbum deferred; the flag is cleared first, so it runs once per
        // deferral.
        if (this.pendingOpenFragment) {
            this.pendingOpenFragment = false;
            openMediaFragment(this.fragmentAlbumId);
        }
    }

    @Override
    public void onBackPressed() {
        this.state.onBackPressed();
    }

    @Override
    public void onDestroy() {
        GalleryPresenter state = this.state;
        // Clearing host drops the presenter's reference to this activity before it is destroyed.
        state.host = null;
        super.onDestroy();
    }

    @Override
    public void setTitle(int id) {
        // Titles go to the bound toolbar rather than the window title.
        this.toolbar.setTitle(id);
    }

    public void showToast(int stringRes) {
        Toast.makeText(this, stringRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getMaxSelectable() {
        return 0;
    }

    @Override
    public View getRootView() {
        return this.galleryInfoLayout;
    }

    /**
     * The bar rests either at translationX 0 (show) or at the preview offset's width (not show).
     * show also clears the old thumbnail first, and the branches below pick the move from the
     * bar's current visibility and position.
     */
    public void toggleGalleryInfo(boolean show) {
        float endTranslation = 0f;
        if (show) {
            this.galleryInfoPreview.setImageDrawable(null);
        }
        // From hidden, the bar is placed a full width to the right, made visible and slid to its
        // target. Width 400 and offset 80 give (400 − 80) / 400 × 350 = 280 ms when not showing,
        // and 350 ms when showing.
        if (this.galleryInfoLayout.getVisibility() == View.INVISIBLE) {
            if (!show) {
                endTranslation = (float) this.galleryInfoPreviewOffset.getWidth();
            }
            float layoutWidth = (float) this.galleryInfoLayout.getWidth();
            this.galleryInfoLayout.setTranslationX(layoutWidth);
            this.galleryInfoLayout.setVisibility(View.VISIBLE);
            this.galleryInfoLayout.animate().translationX(endTranslation).setDuration((long) (((layoutWidth - endTranslation) / ((float) this.galleryInfoLayout.getWidth())) * 350.0f)).setInterpolator(this.decelerateInterpolator).withEndAction(show ? new ActivityBackRunnable(this, 0) : null).start();
        } else if (this.galleryInfoLayout.getTranslationX() == 0.0f) {
            if (show) {
                this.state.refreshCameraState();
            } else {
                this.galleryInfoLayout.animate().translationX((float) this.galleryInfoPreviewOffset.getWidth()).setDuration(180).setInterpolator(this.accelerateInterpolator).withEndAction(null).start();
            }
        } else if (this.galleryInfoLayout.getTranslationX() == ((float) this.galleryInfoPreviewOffset.getWidth())) {
            if (show) {
                this.galleryInfoLayout.animate().translationX(0.0f).setDuration(180).setInterpolator(this.decelerateInterpolator).withEndAction(new GalleryReloadRunnable(this)).start();
            }
        } else {
            // Mid-slide, the bar heads for its target with a duration scaled by the remaining
            // distance, as in slideOutGalleryInfo.
            if (!show) {
                endTranslation = (float) this.galleryInfoPreviewOffset.getWidth();
            }
            float acquiredTranslation = Math.abs(this.galleryInfoLayout.getTranslationX() - endTranslation);
            this.galleryInfoLayout.animate().translationX(endTranslation).setDuration((long) (acquiredTranslation / ((float) this.galleryInfoLayout.getWidth()) * 350.0f)).setInterpolator(this.decelerateInterpolator).withEndAction(show ? new GalleryRefreshRunnable(this) : null).start();
        }
    }

    public void showImagePreview(Uri imageUri) {
        // Dropping pending callbacks restarts the hide timer, so each new preview gets its own
        // delay.
        this.handler.removeCallbacksAndMessages(null);
        Glide.with((androidx.fragment.app.FragmentActivity) this).load(imageUri).apply(this.requestOptions).into(this.galleryInfoPreview);
        // The thumbnail pops from 20% to full size in 200 ms; only after that is the delayed
        // runnable posted 1500 ms later.
        this.galleryInfoPreview.setScaleX(0.2f);
        this.galleryInfoPreview.setScaleY(0.2f);
        this.galleryInfoPreview.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).withEndAction(() -> this.handler.postDelayed(new HideGalleryInfoRunnable(0, this), 1500L)).start();
    }

    /**
     * Plays the slide of showGalleryInfoAnimated in reverse after 100 ms, with colorAnimator's
     * range flipped to white then info background. slideAnimator and colorAnimator must already
     * exist from an earlier showGalleryInfoAnimated.
     */
    public void hideGalleryInfoAnimated() {
        this.galleryInfoAnimationTitle.setText(this.galleryInfoTitle.getText());
        // Built once and reused. During the move only the animation copy is visible; at its end
        // the real bar returns and the presenter finishes with the selection.
        if (this.hideAnimationListener == null) {
            this.hideAnimationListener = new NoOpAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    GalleryActivity.this.galleryInfoAnimationLayout.setVisibility(View.VISIBLE);
                    GalleryActivity.this.galleryInfoLayout.setVisibility(View.INVISIBLE);
                    GalleryActivity.this.bottomSheetLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    GalleryActivity.this.galleryInfoAnimationLayout.setVisibility(View.INVISIBLE);
                    GalleryActivity.this.galleryInfoLayout.setVisibility(View.VISIBLE);
                    GalleryActivity.this.state.finishWithSelection();
                }
            };
        }
        this.colorAnimator.setIntValues(getResources().getColor(R.color.background_white), getResources().getColor(R.color.gallery_info_background));
        this.colorAnimator.setEvaluator(this.argbEvaluator);
        this.slideAnimator.setStartDelay(100);
        // Both directions share slideAnimator, so the other direction's listener is removed first;
        // otherwise both end actions would run.
        this.slideAnimator.removeAllListeners();
        this.slideAnimator.addListener(this.hideAnimationListener);
        this.slideAnimator.reverse();
    }

    public void showGalleryInfoAnimated() {
        // A non-zero peek height here marks the coming expansion for SheetStateListener, which
        // resets it to 0 once expanded.
        this.bottomSheetBehavior.setPeekHeight(this.galleryInfoAnimationLayout.getHeight());
        this.bottomSheetLayout.setVisibility(View.INVISIBLE);
        this.galleryInfoLayout.setVisibility(View.INVISIBLE);
        this.galleryInfoAnimationTitle.setText(this.galleryInfoTitle.getText());
        // The animation copy starts over the real bar (its x, and a y shift equal to the height
        // difference) and slides to translation 0,0 in 200 ms.
        this.galleryInfoAnimationLayout.setTranslationX(this.galleryInfoLayout.getX());
        this.galleryInfoAnimationLayout.setTranslationY((float) (this.galleryInfoAnimationLayout.getHeight() - this.galleryInfoLayout.getHeight()));
        this.galleryInfoAnimationLayout.setVisibility(View.VISIBLE);
        // The animators and the update listener are created on the first call only;
        // removeAllListeners below clears AnimatorListeners but not update listeners, so the
        // updater is added once and stays.
        if (this.slideAnimator == null) {
            this.slideAnimator = ObjectAnimator.ofPropertyValuesHolder(this.galleryInfoAnimationLayout, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0f), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0.0f)).setDuration(200);
            this.slideAnimator.setInterpolator(this.accelerateInterpolator);
            if (this.colorAnimator == null) {
                this.colorAnimator = new ValueAnimator();
                this.colorAnimator.setInterpolator(this.accelerateInterpolator);
                this.colorAnimator.setDuration(200);
                this.argbEvaluator = new ArgbEvaluator();
            }
            this.slideAnimator.addUpdateListener(new GalleryInfoAnimationUpdater(this));
            this.showAnimationListener = new NoOpAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    GalleryActivity.this.galleryInfoAnimationLayout.setVisibility(View.INVISIBLE);
                    GalleryActivity.this.bottomSheetLayout.setVisibility(View.VISIBLE);
                    GalleryActivity.this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            };
        }
        this.colorAnimator.setIntValues(getResources().getColor(R.color.gallery_info_background), getResources().getColor(R.color.background_white));
        this.colorAnimator.setEvaluator(this.argbEvaluator);
        this.slideAnimator.setStartDelay(0);
        this.slideAnimator.removeAllListeners();
        this.slideAnimator.addListener(this.showAnimationListener);
        this.slideAnimator.start();
    }

    public synchronized void collapseBottomSheet() {
        // Acts only on an expanded sheet. The non-zero peek set before collapsing tells
        // SheetStateListener that this collapse is not the user's, so finishing comes from the
        // hide animation instead.
        if (this.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            this.bottomSheetBehavior.setPeekHeight(this.galleryInfoAnimationLayout.getHeight());
            this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            hideGalleryInfoAnimated();
        }
    }

    public void setPictureCountTitle(int count) {
        // The plural form is picked by count and then formatted with the same count, so the
        // resource must hold one integer placeholder.
        String quantityString = getResources().getQuantityString(R.plurals.gallery_info_title_format, count);
        this.galleryInfoTitle.setText(String.format(quantityString, Integer.valueOf(count)));
    }

    @Override
    public void onEditClicked(Uri imagePath) {
        // The edit screen gets the URI string as mediaPath; its answer returns through
        // onActivityResult under REQUEST_CODE_EDIT.
        GalleryPresenter state = this.state;
        state.analytics.trackEvent("Pictures", "Preview Picture", "");
        ComponentActivity activity = (GalleryActivity) state.host;
        String mediaPath = imagePath.toString();
        Intent intent = new Intent(activity, MediaEditActivity.class);
        intent.putExtra("mediaPath", mediaPath);
        activity.startActivityForResult(intent, REQUEST_CODE_EDIT);
    }

    @Override
    public ArrayList<Uri> getSelectedMedia() {
        // Both getters return the presenter's own list rather than a copy, so a caller that
        // modifies it changes the selection.
        return this.state.selectedPaths;
    }

    @Override
    public ArrayList<Uri> getMediaList() {
        return this.state.selectedPaths;
    }

    @Override
    public void togglePicture(int position, Uri imagePath) {
        // A selected path is removed and cameraUri cleared. An unselected one is added only under
        // the limit and once prepareImage accepts it, and then it becomes cameraUri. The media
        // fragment is told the position either way.
        GalleryPresenter state = this.state;
        ArrayList<Uri> selectedPaths = state.selectedPaths;
        if (selectedPaths.contains(imagePath)) {
            state.cameraUri = null;
            selectedPaths.remove(imagePath);
            MediaChangeCallbacks fragment = ((GalleryActivity) state.host).findMediaFragment();
            if (fragment != null) {
                fragment.onMediaRemoved(position, imagePath);
            }
        } else {
            int size = selectedPaths.size();
            int maxPictureCount = state.maxPictureCount;
            // The limit check returns early, so the count is not updated; an invalid image still
            // reaches updateSelectionCount.
            if (size >= maxPictureCount) {
                ((GalleryActivity) state.host).showMaxPicturesReached(maxPictureCount);
                return;
            }
            boolean valid = false;
            try {
                valid = state.picker.prepareImage(imagePath);
            } catch (IOException e) {
                // an unreadable image is reported as invalid below
            }
            if (!valid) {
                ((GalleryActivity) state.host).showToast(R.string.invalid_image);
            } else {
                selectedPaths.add(imagePath);
                MediaChangeCallbacks fragment = ((GalleryActivity) state.host).findMediaFragment();
                if (fragment != null) {
                    fragment.onMediaAdded(position, imagePath);
                }
                state.cameraUri = imagePath;
            }
        }
        state.updateSelectionCount();
    }

    public final class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public void onStateChanged(View bottomSheet, int _newState) {
            // 4: collapsed, 3: expanded
            if (_newState == 4) {
                GalleryActivity galleryActivity = GalleryActivity.this;
                BottomSheetBehavior bottomSheetBehavior = galleryActivity.bottomSheetBehavior;
                // A collapse with peek height 0 comes from the user dragging the expanded sheet
                // down, so the selection is finished here. A collapse from collapseBottomSheet
                // arrives with a non-zero peek and only resets it.
                if (bottomSheetBehavior.getPeekHeight() == 0) {
                    galleryActivity.state.finishWithSelection();
                }
                galleryActivity.bottomSheetBehavior.setPeekHeight(0);
            } else if (_newState == 3) {
                GalleryActivity.this.bottomSheetBehavior.setPeekHeight(0);
            } else {
                // Any other state, such as dragging or settling, makes the sheet layout visible
                // again after the animations hid it.
                GalleryActivity.this.bottomSheetLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    }
}
