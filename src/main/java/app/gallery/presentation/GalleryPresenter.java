/*
 * Drives the picture gallery screen: it switches between all pictures and the album list, handles
 * back navigation and finishes the activity with the chosen pictures. Every method casts host to
 * GalleryActivity, so host must be one and non-null, except refreshCameraState, which checks for
 * null. The selection lives in selectedPaths, and finishWithSelection may first refill it from the
 * preview fragment. It then returns the selection as the activity result only while selecting is
 * true. Fragment transactions are skipped once the fragment manager has saved its state.
 */
package app.gallery.presentation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.laendleanzeiger.kleinanzeigen.R;

import app.gallery.GalleryFragment;
import app.gallery.contract.GalleryView;
import app.gallery.contract.GalleryCallbacks;
import app.gallery.contract.PreviewFragmentView;
import app.media.MediaFileStore;
import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GalleryPresenter {
    public final AnalyticsTracker analytics;
    /**
     * Non-null while a single album is open, in which case onBackPressed goes to the album list;
     * showGallery resets it.
     */
    public String albumId;
    public boolean flag;
    public String cameraFolderPath;
    public GalleryView host;
    public MediaFileStore picker;
    /**
     * Set while a camera picture is pending. It decides whether the info panel or an image preview
     * is shown, and finishWithSelection clears it.
     */
    public Uri cameraUri;
    public Uri pendingUri;
    /**
     * Only while this is true does finishWithSelection set RESULT_OK and finish. It is reset there
     * so the result is delivered once.
     */
    public boolean selecting;
    /**
     * Holds Uris despite its name, and its size is the count shown in the title.
     */
    public final ArrayList<Uri> selectedPaths;
    public final ArrayList<String> selectedUris;
    public int maxPictureCount;

    public GalleryPresenter(AnalyticsTracker analytics) {
        this.analytics = analytics;
        this.selectedPaths = new ArrayList();
        this.selectedUris = new ArrayList();
    }

    /**
     * The checks run in order: the album list goes back to all pictures, an open album goes to the
     * album list, and an open preview collapses the bottom sheet. Otherwise the media fragment's
     * selection is cleared and the screen closes with RESULT_CANCELED.
     */
    public final void onBackPressed() {
        Fragment albumsFragment = ((GalleryActivity) host).getSupportFragmentManager().findFragmentByTag("AlbumsFragment");
        if (albumsFragment != null) {
            showGallery();
        } else if (this.albumId != null) {
            showAlbums();
        } else if (((GalleryActivity) host).getSupportFragmentManager().findFragmentByTag("PhotosPreviewFragment") != null) {
            ((GalleryActivity) host).collapseBottomSheet();
        } else {
            Fragment mediaFragment = ((GalleryActivity) host).getSupportFragmentManager().findFragmentByTag("MediaFragment");
            GalleryCallbacks parent = null;
            if (mediaFragment instanceof GalleryCallbacks) {
                parent = (GalleryCallbacks) mediaFragment;
            }
            if (parent != null) {
                parent.clearSelection();
            }
            ((GalleryActivity) host).setResult(Activity.RESULT_CANCELED);
            ((GalleryActivity) host).finish();
        }
    }

    public final void updateSelectionCount() {
        int count = this.selectedPaths.size();
        ((GalleryActivity) host).setPictureCountTitle(count);
        // With nothing selected the info bar slides out; otherwise it is toggled on whether a
        // camera picture is pending.
        if (count == 0) {
            ((GalleryActivity) host).slideOutGalleryInfo();
        } else {
            ((GalleryActivity) host).toggleGalleryInfo(this.cameraUri != null);
        }
    }

    public final void finishWithSelection() {
        ((GalleryActivity) host).setScrimVisible(false);
        FragmentManager supportFragmentManager = ((GalleryActivity) host).getSupportFragmentManager();
        // Committing a transaction after state is saved throws IllegalStateException, so the
        // preview sync and removal are skipped then.
        if (!supportFragmentManager.isStateSaved()) {
            Fragment photosPreviewFragment = supportFragmentManager.findFragmentByTag("PhotosPreviewFragment");
            if (photosPreviewFragment != null) {
                GalleryPresenter state = ((GalleryActivity) host).state;
                // The list is copied first, so clearing statePaths cannot also empty the source if
                // both are the same list.
                List<Uri> photoUris = new ArrayList<>(((PreviewFragmentView) photosPreviewFragment).getSelectedUris());
                ArrayList<Uri> statePaths = state.selectedPaths;
                statePaths.clear();
                statePaths.addAll(photoUris);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.remove(photosPreviewFragment);
                transaction.commit();
            }
        }
        if (selecting) {
            selecting = false;
            this.analytics.trackEvent("Pictures", "Select Picture", "");
            ArrayList<String> results = new ArrayList();
            Iterator<Uri> iterator = this.selectedPaths.iterator();
            while (iterator.hasNext()) {
                results.add(iterator.next().toString());
            }
            Fragment mediaFragment = ((GalleryActivity) host).getSupportFragmentManager().findFragmentByTag("MediaFragment");
            GalleryCallbacks mediaFragment2 = null;
            if (mediaFragment instanceof GalleryCallbacks) {
                mediaFragment2 = (GalleryCallbacks) mediaFragment;
            }
            if (mediaFragment2 != null) {
                mediaFragment2.clearSelection();
            }
            Activity activity = (GalleryActivity) this.host;
            // RESULT_OK carries the selection as URI strings under "mediaResults.media".
            Intent intent = new Intent();
            intent.putStringArrayListExtra("mediaResults.media", results);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        // This runs even after finish, so cameraUri is cleared and the count refreshed in every
        // case.
        this.cameraUri = null;
        updateSelectionCount();
    }

    public final void refreshCameraState() {
        if (this.host != null) {
            if (this.cameraUri == null) {
                ((GalleryActivity) this.host).toggleGalleryInfo(false);
            } else {
                ((GalleryActivity) this.host).showImagePreview(this.cameraUri);
            }
        }
    }

    public final void showAlbums() {
        ((GalleryActivity) host).setToolbarIcon(R.drawable.ic_navigation_back);
        host.setTitle(R.string.gallery_folder_title);
        ((GalleryActivity) host).setToolbarSubtitle(null);
        if (!((GalleryActivity) host).getSupportFragmentManager().isStateSaved()) {
            FragmentManager supportFragmentManager = ((GalleryActivity) host).getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            // The AlbumsFragment tag is what onBackPressed looks for to return to all pictures.
            beginTransaction.replace(R.id.fragment_container, new GalleryFragment(), "AlbumsFragment");
            beginTransaction.commit();
        }
    }

    public final void showGallery() {
        // This is cleared before showAlbum is called, so showAlbum always receives null here.
        this.albumId = null;
        ((GalleryActivity) host).setToolbarIcon(R.drawable.ic_close);
        host.setTitle(R.string.gallery_title);
        ((GalleryActivity) host).setToolbarSubtitle(null);
        ((GalleryActivity) host).showAlbum(this.albumId);
    }
}
