package app.gallery.contract;

/**
 * The screen that previews the selected pictures, as its presenter holds it.
 */
public interface PhotosPreviewView {
}
