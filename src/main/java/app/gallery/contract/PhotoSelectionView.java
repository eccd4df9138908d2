/*
 * Gives the preview the list it shows and the limit on how many pictures it may hold.
 */
package app.gallery.contract;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Host of the preview of the selected pictures: the pictures and how many may be selected.
 */
public interface PhotoSelectionView {

    ArrayList<Uri> getMediaList();

    int getMaxSelectable();
}
