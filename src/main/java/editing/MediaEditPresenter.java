/*
 * Small presenter driven by the picture editor screen. Clicks reach it through onActionClicked and
 * cancel, which act on the attached view only while one is set.
 */
package editing;

import android.app.Activity;

import app.gallery.contract.MediaEditView;
import app.tracking2.AnalyticsTracker;

/**
 * State of the picture editor: the picture being edited, the cropped result once saved, and the
 * screen while it is alive.
 */
public final class MediaEditPresenter {

    public final AnalyticsTracker tracker;
    public MediaEditView view;
    public String mediaPath;
    public String editedPath;

    public MediaEditPresenter(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * The editor's action opens the crop view.
     */
    public final void onActionClicked() {
        if (view != null) {
            view.startCrop();
        }
    }

    /**
     * Leaves the editor without a change; the caller keeps its selection as it was.
     */
    public final void cancel() {
        // Cancel takes effect only when the view is an Activity. Then the cancel is tracked,
        // RESULT_CANCELED is set and the screen closes; otherwise nothing happens.
        if (view instanceof Activity) {
            Activity activity = (Activity) view;
            tracker.trackEvent("Pictures", "Edit Picture Cancel", "");
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
