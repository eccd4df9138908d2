/*
 * Lets the presenter change the picker's title, given as an int id.
 */
package app.gallery.contract;

/**
 * The picture picker screen as its presenter drives it.
 */
public interface GalleryView {

    void setTitle(int titleId);
}
