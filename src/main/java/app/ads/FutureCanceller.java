package app.ads;

import java.util.concurrent.Future;

// Cancels the child future as soon as the parent future has been cancelled.
public final class FutureCanceller implements Runnable {
    /**
     * The future whose cancellation is watched; completion by other means leaves the child
     * untouched.
     */
    public final CancellableFuture parent;
    public final Future child;

    public FutureCanceller(CancellableFuture parent, Future child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final void run() {
        // Does nothing unless the parent was cancelled, so it can be run after any completion.
        if (this.parent.isCancelled()) {
            this.child.cancel(true);
        }
    }
}
