/*
 * Tracks one running task for an ad key: building it registers it with the ad manager's
 * running-task list, and executing it removes it again. Cancelling only marks the shared state
 * object, which is the same object whose handler runs in execute.
 */
package app.ads;

import app.nativeads.AdManager;

@KeepName
public final class AdEntry extends CancellableTask {
    public final AdKey key;
    public final EntryHandler state;
    public final String id;

    @Override
    public final void cancel() {
        // The cast holds because the only constructor stores an AdEntryState in this field.
        AdEntryState state = (AdEntryState) this.state;
        state.cancelled = true;
    }

    public AdEntry(AdKey key, AdEntryState state, String name) {
        this.key = key;
        this.state = state;
        this.id = name;
        // Registration happens before execute runs, so the task stays listed from construction
        // until its removal is posted.
        AdManager.getInstance().runningTasks.add(this);
    }

    @Override
    public final void execute() {
        try {
            this.state.handle(this.id);
        } finally {
            // Removal is posted from the finally block, so it still runs if handle throws, and the
            // list is changed only on the main handler's thread.
            BaseUrlResolver.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    AdManager.getInstance().runningTasks.remove(AdEntry.this);
                }
            });
        }
    }
}
