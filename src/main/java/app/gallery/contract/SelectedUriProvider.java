/*
 * The read side of the preview, which PreviewFragmentView extends with removal and replacement.
 */
package app.gallery.contract;

import android.net.Uri;

import java.util.List;

/**
 * The pictures of the preview, in the order the user arranged them.
 */
public interface SelectedUriProvider {

    List<Uri> getSelectedUris();
}
