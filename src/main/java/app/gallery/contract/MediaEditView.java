/*
 * Three calls by which one picture's view reports to the editor: crop requested, edit failed, or
 * picture tapped.
 */
package app.gallery.contract;

/**
 * The picture editor as its picture view drives it: edit opens the crop, delete removes the
 * picture from the selection.
 */
public interface MediaEditView {

    void startCrop();

    void onEditError();

    /**
     * A tap on the picture.
     */
    void onMediaClicked();
}
