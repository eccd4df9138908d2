/*
 * A future that is complete from construction, wrapping a TaskResult; get never blocks, cancel
 * always fails and listeners go to BackgroundTasks.
 */
package app.ads;

import java.util.concurrent.TimeUnit;

import results.TaskResult;

@AdsClass
public final class ImmediateFuture<T> implements PendingAsset<T> {
    public final T value;
    public final ListenerSet listeners;

    public ImmediateFuture(TaskResult taskResult) {
        // The cast is unchecked, so a T other than TaskResult or a supertype fails only where the
        // caller uses the value.
        this.value = (T) taskResult;
        this.listeners = new ListenerSet();
        // markDone runs before any listener can be added.
        this.listeners.markDone();
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Returning false reports that an already completed future cannot be cancelled.
        return false;
    }

    @Override
    public final void addListener(Runnable listener) {
        ListenerSet listeners = this.listeners;
        synchronized (listeners.lock) {
            // Once the set is done, listeners run right away instead of being queued.
            if (listeners.done) {
                BackgroundTasks.execute(0, listener);
            } else {
                listeners.pending.add(listener);
            }
        }
    }

    @Override
    public final T get() {
        return this.value;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return true;
    }

    @Override
    public final T get(long timeout, TimeUnit unit) {
        // The timeout is ignored because the value is always already available.
        return this.value;
    }
}
