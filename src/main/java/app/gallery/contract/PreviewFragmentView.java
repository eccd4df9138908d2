/*
 * Besides reading the ordered selection, the host can remove a picture or replace one uri with
 * another.
 */
package app.gallery.contract;

import android.net.Uri;

/**
 * The preview of the selected pictures as its host updates it.
 */
public interface PreviewFragmentView extends SelectedUriProvider {

    void removeMedia(Uri media);

    void replaceMedia(Uri oldMedia, Uri newMedia);
}
