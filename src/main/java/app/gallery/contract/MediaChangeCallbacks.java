/*
 * Three notifications keep the grid in step: a picture was selected, deselected or deleted; the
 * last carries no position.
 */
package app.gallery.contract;

import android.net.Uri;

/**
 * The picture grid as the picker updates it; a position below 0 changes no tile.
 */
public interface MediaChangeCallbacks {

    void onMediaAdded(int selectedPosition, Uri media);

    void onMediaRemoved(int selectedPosition, Uri media);

    void onMediaDeleted(Uri media);
}
