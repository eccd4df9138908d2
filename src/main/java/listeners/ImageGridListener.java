/*
 * Opens the gallery for a tapped grid image. It builds the gallery's arguments from the grid's own
 * arguments and the tapped model, then replaces the grid with the gallery in the container that
 * holds it.
 */
package listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.fragment.InboxGalleryFragment;

import de.teldetec.kleinanzeigen.inbox.presentation.model.InboxLargeImgModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxGridAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment;

/**
 * A tap on a picture of the grid opens the gallery of the same messages at that picture, in place
 * of the grid; back returns to the grid.
 */
public final class ImageGridListener implements InboxGridAdapter.ItemClickListener {
    public final InboxImageGridFragment fragment;

    public ImageGridListener(InboxImageGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClicked(InboxLargeImgModel model) {
        Bundle arguments = new Bundle();
        // The message list is passed on unchanged under the gallery's key. The grid must have been
        // given arguments, or getArguments returns null and this line throws.
        arguments.putParcelableArrayList("InboxGalleryFragment.messageModels",
                fragment.getArguments().getParcelableArrayList("InboxImageGridFragment.messageModels"));
        // The message id and image name together tell the gallery which picture to start at.
        arguments.putString("InboxGalleryFragment.messageId", model.msgId);
        arguments.putString("InboxGalleryFragment.imageName", model.imgName);
        Fragment gallery = new InboxGalleryFragment();
        gallery.setArguments(arguments);
        // The container id comes from the grid view's parent, so the grid must be attached with a
        // view when tapped. The gallery then takes the grid's place in that same container.
        fragment.getParentFragmentManager().beginTransaction()
                .replace(((android.view.View) fragment.getView().getParent()).getId(), gallery, "InboxGalleryFragment")
                .addToBackStack(null)
                .commit();
    }
}
