/*
 * One Runnable class serves both steps, and any kind other than 0 takes the hide branch. Kind 0
 * calls toggleGalleryInfo(false) on the activity, while kind 1 calls a static helper with the
 * activity.
 */
package task;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.GalleryActivity;

/**
 * Steps of the picker's info panel: kind 0 parks the panel at its edge after a picture was
 * previewed, kind 1 hides it after it slid out.
 */
public final class HideGalleryInfoRunnable implements Runnable {

    public final int kind;
    public final GalleryActivity activity;

    public HideGalleryInfoRunnable(int kind, GalleryActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            activity.toggleGalleryInfo(false);
        } else {
            GalleryActivity.hideGalleryInfoLayout(activity);
        }
    }
}
