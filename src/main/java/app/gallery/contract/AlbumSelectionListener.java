/*
 * Callback through which the album list hands back the tapped album's id, name and cover path.
 */
package app.gallery.contract;

/**
 * Gets the album tapped in the album list; albumPath is the path of the album's cover picture.
 */
public interface AlbumSelectionListener {

    void onFolderSelected(String albumId, String folderName, String albumPath);
}
