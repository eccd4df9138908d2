package app.gallery.contract;

/**
 * The view of one picture inside the editor, as its presenter holds it.
 */
public interface MediaView {
}
