/*
 * Shared mutable state for the image grid, namely its view, attachment loader and subscription;
 * ImageGridLoadCallback reads the view from it.
 */
package app.navigation;

import rx.Subscription;
import inbox2.MessageAttachmentLoader;
import contract.ImageGridView;

public final class ImageGridState {

    public Subscription loader;
    public ImageGridView view;
    public MessageAttachmentLoader repository;
}
