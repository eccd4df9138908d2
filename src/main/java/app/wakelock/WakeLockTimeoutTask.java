/*
 * Runs under the wake lock's syncLock and force-releases a wake lock that is still held when the
 * task runs, logging the event first.
 */
package app.wakelock;

import android.util.Log;

public final class WakeLockTimeoutTask implements Runnable {
    public final WakeLock wakeLock;

    public WakeLockTimeoutTask(WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override public final void run() {
        WakeLock lock = wakeLock;
        synchronized(lock.syncLock) {
            if (lock.isHeld()) {
                Log.e("WakeLock", lock.tag + " ** IS FORCE-RELEASED ON TIMEOUT **");
                lock.releaseAcquisitions();
                if (lock.isHeld()) {
                    // If releasing the acquisitions left the lock held, the reference count is
                    // reset to one before one more release() call.
                    lock.refCount = 1;
                    lock.release();
                }
            }
        }
    }
}
