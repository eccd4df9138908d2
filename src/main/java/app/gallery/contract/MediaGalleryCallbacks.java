package app.gallery.contract;

/**
 * The picture grid that a media loader fills.
 */
public interface MediaGalleryCallbacks {
}
