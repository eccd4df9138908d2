/*
 * Whatever the kind, run() casts target to Activity and finishes it, so target must be an
 * Activity.
 */
package tasks;

import android.app.Activity;

/**
 * Runs a short while after a toolbar tap. Kind 1: the report screen's back arrow closes the screen.
 */
public final class DelayedAction implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
