/*
 * Adds the camera and folder actions to the picture toggle, so one listener serves every tile type
 * of the grid.
 */
package app.gallery.contract;

/**
 * What the tiles of the picture grid do: the camera tile takes a photo, the folder tile opens the
 * album list, a picture tile toggles the picture.
 */
public interface GalleryActionListener extends PictureToggleListener {

    void takePicture();

    void onOpenFolderClicked();
}
