package app.gallery.presentation;

import app.gallery.contract.PhotoItemView;

/**
 * Per-item selection state. It starts unselected, at position 0, until set.
 */
public final class PhotoItemState {
    public PhotoItemView view;
    public boolean selected = false;
    public int position;
}
