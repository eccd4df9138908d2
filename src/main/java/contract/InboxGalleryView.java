/*
 * The gallery loader shows progress, hands over the loaded list with a start position, and then
 * reports position changes.
 */
package contract;

import java.util.List;

/**
 * What the inbox picture gallery's loader asks of its screen.
 */
public interface InboxGalleryView {

    void showProgress(boolean show);

    /** Shows the loaded pictures (InboxLargeImgModel), starting at position. */
    void showImages(int position, List models);

    /** position is 1-based. */
    void updatePosition(int position, int count);
}
