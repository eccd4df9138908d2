/*
 * Keeps the preview screen's photo list, selected position and picture limit, and turns the
 * preview fragment's current selection into strings. view must be a PhotosPreviewActivity, since
 * getPhotoPaths casts it to find the fragment.
 */
package app.gallery.presentation;

import android.net.Uri;

import app.gallery.contract.PhotosPreviewView;
import app.gallery.contract.PreviewFragmentView;
import app.tracking2.AnalyticsTracker;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotosPreviewPresenter {
    public final AnalyticsTracker tracker;
    public int selectedPosition;
    public ArrayList<Uri> photoUris;
    public int maxPicCount;
    public PhotosPreviewView view;

    public PhotosPreviewPresenter(AnalyticsTracker analytics) {
        this.tracker = analytics;
    }

    /**
     * Returns the field itself, so a caller's changes affect this presenter's list.
     */
    public final ArrayList getUris() {
        return photoUris;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final ArrayList<String> getSelectedPaths() {
        return getPhotoPaths();
    }

    /**
     * Builds a new list on each call. It is empty when there is no preview fragment or the
     * fragment reports no selection; otherwise it holds each selected Uri, in order, in its string
     * form.
     */
    public final ArrayList<String> getPhotoPaths() {
        PreviewFragmentView photosPreviewFragment = ((PhotosPreviewActivity) view).findPreviewFragment();
        List<Uri> selectedUris = photosPreviewFragment == null ? null : photosPreviewFragment.getSelectedUris();
        ArrayList<String> selectedPaths = new ArrayList();

        if (selectedUris != null) {
            Iterator<Uri> it = selectedUris.iterator();
            while (it.hasNext()) {
                selectedPaths.add(it.next().toString());
            }
        }
        return selectedPaths;
    }
}
