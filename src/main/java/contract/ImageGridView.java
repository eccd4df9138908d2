/*
 * Its only method toggles a progress indicator while the grid's pictures load.
 */
package contract;

/**
 * What the inbox picture grid's loader asks of its screen.
 */
public interface ImageGridView {

    void showProgress(boolean show);
}
