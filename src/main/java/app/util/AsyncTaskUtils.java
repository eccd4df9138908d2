/*
 * Walks the given AsyncTasks and asks each running one to cancel with interruption, skipping null
 * entries and tasks that are not running. It stops at the first task whose cancel succeeds and
 * returns true; later tasks in the list are left untouched.
 */
package app.util;

import android.os.AsyncTask;

public final class AsyncTaskUtils {
    public static boolean cancelRunningTasks(AsyncTask<?, ?, ?>... tasks) {
        for (AsyncTask<?, ?, ?> task : tasks) {
            boolean cancelled = false;
            boolean running = task != null && task.getStatus() == AsyncTask.Status.RUNNING;
            if (running) {
                task.getClass();
                if (task.cancel(true)) {
                    cancelled = true;
                }
            }
            if (cancelled) {
                return true;
            }
        }
        // Reached when no task was running or every cancel attempt was refused.
        return false;
    }
}
