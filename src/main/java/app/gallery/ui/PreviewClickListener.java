/*
 * Click handler for a preview's edit button, attached once the preview image loads. It casts the
 * PhotoItemState's view to SelectableGalleryFragment and calls onEditClicked on its
 * fragmentCallbacks with this picture's URI.
 */
package app.gallery.ui;

import android.net.Uri;
import android.view.View;

import app.gallery.SelectableGalleryFragment;

public final class PreviewClickListener implements View.OnClickListener {
    public final PreviewImageCallback holder;
    public final Uri uri;

    public PreviewClickListener(PreviewImageCallback holder, Uri uri) {
        this.holder = holder;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        ((SelectableGalleryFragment) holder.holder.listener.view)
                .fragmentCallbacks.onEditClicked(uri);
    }
}
