package app.gallery.presentation;

import app.gallery.contract.PreviewFragmentView;

/**
 * Per-item selection state. It starts unselected, at position 0, until set. maxCount is how many
 * pictures the preview may hold.
 */
public final class PhotoItemState {
    public PreviewFragmentView view;
    public boolean selected = false;
    public int position;
    public int maxCount;
}
