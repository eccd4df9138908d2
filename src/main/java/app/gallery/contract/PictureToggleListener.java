/*
 * A single callback with the grid position and the picture's uri, used both to select and to
 * deselect.
 */
package app.gallery.contract;

import android.net.Uri;

/**
 * Selects a picture of the grid, or deselects it when it is selected already.
 */
public interface PictureToggleListener {

    void togglePicture(int position, Uri imagePath);
}
