/*
 * One method, called as the picker closes, asking the grid to clear its selection.
 */
package app.gallery.contract;

/**
 * A grid of the picker; when the picker closes it lets go of its cursor.
 */
public interface GalleryCallbacks {

    void clearSelection();
}
