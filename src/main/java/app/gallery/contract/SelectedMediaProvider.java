/*
 * One getter for the uris the grid marks as selected from the start.
 */
package app.gallery.contract;

import android.net.Uri;

import java.util.ArrayList;

/**
 * The pictures selected before the grid opens, shown as selected there.
 */
public interface SelectedMediaProvider {

    ArrayList<Uri> getSelectedMedia();
}
