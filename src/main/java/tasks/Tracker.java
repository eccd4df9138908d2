/*
 * Runs one deferred step picked by kind; target is read only inside the chosen case, so for kind 2
 * it must be a SearchResultsPresenter or the cast throws.
 */
package tasks;

import app.navigation2.SearchResultsPresenter;

/**
 * Delayed tracking step; the kind selects it. Kind 2 sends the "Search Result" screen view again
 * for the search presenter in target, after an ad was added to the watch list.
 */
public final class Tracker implements Runnable {

    public final int kind;
    public final Object target;

    public Tracker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((SearchResultsPresenter) target).tracker.trackScreen("Search Result");
                break;
            // Every other kind does nothing.
            default:
                break;
        }
    }
}
