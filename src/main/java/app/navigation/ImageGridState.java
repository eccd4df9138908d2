package app.navigation;

import inbox2.MessageAttachmentLoader;
import views.ImageGridView;

/**
 * Mutable state read by ImageGridLoadCallback on every result, so view must be set before loading.
 */
public final class ImageGridState {

    public rj.g_2 loader;
    public ImageGridView view;
    public MessageAttachmentLoader repository;
}
