/*
 * Executor singleton that hands every task to one static Handler bound to the main Looper, so each
 * task runs on the UI thread.
 */
package app.concurrent;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor
{
    INSTANCE;

    @SuppressLint("ThreadPoolCreation")
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        // Posting always queues the task, even when the caller is already on the main thread; it
        // never runs inline.
        mainHandler.post(runnable);
    }
}
