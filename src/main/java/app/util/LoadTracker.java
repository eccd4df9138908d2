package app.util;

import android.util.SparseBooleanArray;

import app.account.SaveContactFunction;
import app.navigation2.MainPresenter;

/**
 * Records completed item ids in a sparse boolean map. When no entry is marked false, it tells the
 * MainPresenter behind the SaveContactFunction listener to navigate, either immediately if its
 * activity is ready or later through the pendingNavigate flag.
 */
public final class LoadTracker {

    public final Listener listener;
    public final SparseBooleanArray completedItems;

    public interface Listener {
    }

    /**
     * The assignment compiles only because SaveContactFunction implements Listener; markCompleted
     * later casts the listener back to that class.
     */
    public LoadTracker(SaveContactFunction saveContactFunction) {
        this.listener = saveContactFunction;
        this.completedItems = new SparseBooleanArray();
    }

    /**
     * Synchronized so that concurrent completions update the map and check it one at a time.
     */
    public synchronized void markCompleted(int completedItem) {
        completedItems.put(completedItem, true);
        // notify the listener once no entry is marked incomplete
        int idx = completedItems.indexOfValue(false);
        if (idx < 0) {
            if (listener != null) {
                SaveContactFunction saveContactFunction = (SaveContactFunction) listener;
                MainPresenter presenter = (MainPresenter) saveContactFunction.target;
                // The flag is set before the readiness check, so a presenter whose activity is not
                // ready yet keeps the request for later handling.
                presenter.pendingNavigate = true;
                if (presenter.activityReady) {
                    presenter.handleStartIntent();
                }
            }
        }
    }
}
