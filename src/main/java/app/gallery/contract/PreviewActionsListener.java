/*
 * Three events go up from the preview: add more pictures, edit one picture, or the order changed.
 */
package app.gallery.contract;

import android.net.Uri;

/**
 * What the preview of the selected pictures reports to its host.
 */
public interface PreviewActionsListener {

    void onAddClicked();

    void onEditClicked(Uri imageUri);

    void onArrangeClicked();
}
