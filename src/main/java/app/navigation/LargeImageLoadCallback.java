/*
 * Rx observer that shows a gallery of large images after a load, opening it at the image the user
 * picked, identified by message id and image name. Progress is hidden on completion or error, and
 * errors also show a short toast. The view in the shared GalleryDependencies is cast to
 * AbstractInboxGalleryFragment on every call.
 */
package app.navigation;

import rx.Observer;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractInboxGalleryFragment;

import java.util.List;

public final class LargeImageLoadCallback implements Observer {

    public final GalleryDependencies owner;
    public final String imageId;
    public final String imageSource;

    public LargeImageLoadCallback(final GalleryDependencies owner, final String imageId, final String imageSource) {
        this.owner = owner;
        this.imageId = imageId;
        this.imageSource = imageSource;
    }

    @Override
    public final void onCompleted() {

        ((AbstractInboxGalleryFragment) owner.view).showProgress(false);
    }

    @Override
    public final void onError(final Throwable error) {

        error.getMessage();

        ((AbstractInboxGalleryFragment) owner.view).showProgress(false);

        Toast.makeText(((AbstractInboxGalleryFragment) owner.view).getActivity(), R.string.messages_transform_error,
                       Toast.LENGTH_SHORT)
             .show();
    }

    // Shows the loaded images, starting at the requested one.
    @Override
    public final void onNext(final Object result) {

        final List models = (List) result;

        // For example, a match at index 2 of 5 opens the gallery at 2 and reports 3 of 5, because
        // the counter is 1-based.
        final int size = models.size();

        // Stays 0 when no model matches, so the gallery then opens at the first image.
        int position = 0;

        for (int i = 0; i < size; i++) {

            final InboxLargeImgModel model = (InboxLargeImgModel) models.get(i);

            // Both the message id and the image name must match. Each model needs non-null msgId
            // and imgName, since equals is called on them.
            if (model.msgId.equals(imageId) && model.imgName.equals(imageSource)) {
                position = i;
                break;
            }
        }

        ((AbstractInboxGalleryFragment) owner.view).showImages(position, models);

        ((AbstractInboxGalleryFragment) owner.view).updatePosition(position + 1, size);

    }

}
