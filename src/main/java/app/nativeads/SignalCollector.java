/*
 * Stands in for the real signal source until it is created, queuing size and touch events and
 * making signal queries wait for setup. Construction runs run either on a background executor or
 * on the calling thread; run builds a SignalSourceImpl into delegate and then opens readyLatch.
 * The event methods forward once delegate is set, replaying queued events first so their order
 * holds. The query methods block on the latch and return an empty string when setup failed or the
 * wait was interrupted.
 */
package app.nativeads;

import android.content.Context;
import android.view.MotionEvent;

import app.ads.AdFlags;
import app.ads.AdLog;
import app.ads.BackgroundExecutor;
import app.ads.KeepName;
import app.ads.SignalInitializer;
import app.ads.SignalSource;
import app.ads.SignalSourceImpl;
import app.ads.internal.AdsProvider;

import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@KeepName
public final class SignalCollector implements SignalSource, Runnable {
    /**
     * Each entry is an Object[]: one element for a touch, or three boxed ints for a size.
     */
    public final Vector pendingEvents = new Vector();
    public final AtomicReference<SignalSource> delegate = new AtomicReference<>();
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    /**
     * Only run reads this, and it is set to null when run finishes, so the controller is not held
     * after setup.
     */
    public AdViewController owner;

    public SignalCollector(AdViewController viewController) {
        owner = viewController;
        if (AdsProvider.getDisplayUtil().isAsyncEnabled()) {
            // With async enabled the constructor returns before setup, so early events queue in
            // pendingEvents; otherwise setup finishes before the constructor returns.
            BackgroundExecutor.submit(0, (Runnable) this);
        } else {
            run();
        }
    }

    public static Context getAppContext(Context context) {
        boolean z = false;
        // With the flag off, the given context is returned as is. With it on, the application
        // context is used unless that is null.
        if (!((Boolean) AdFlags.useAppContext.get()).booleanValue()) {
            return context;
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            z = true;
        }
        return z ? applicationContext : context;
    }

    @Override
    public final void recordSize(int width, int height, int viewId) {
        SignalSource signalSource = (SignalSource) delegate.get();
        if (signalSource != null) {
            flushPending();
            signalSource.recordSize(width, height, viewId);
            return;
        }
        pendingEvents.add(new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(viewId)});
    }

    @Override
    public final String collectSignals(Context context) {
        boolean readyFlag = false;
        try {
            // Blocks until run has finished, whether it succeeded or threw, because the latch is
            // counted down in a finally block.
            readyLatch.await();
            readyFlag = true;
        } catch (InterruptedException e) {
            AdLog.warn("Interrupted during GADSignals creation.", e);
        }
        if (readyFlag) {
            SignalSource signalSource = (SignalSource) delegate.get();
            if (signalSource != null) {
                flushPending();
                return signalSource.collectSignals(getAppContext(context));
            }
        }
        // Reached when the wait was interrupted or when setup left delegate null.
        return "";
    }

    @Override
    public final String collectSignalsFor(Context context, String adUnitId) {
        boolean readyFlag = false;
        try {
            readyLatch.await();
            readyFlag = true;
        } catch (InterruptedException e) {
            AdLog.warn("Interrupted during GADSignals creation.", e);
        }
        if (readyFlag) {
            SignalSource signalSource = (SignalSource) delegate.get();
            if (signalSource != null) {
                flushPending();
                return signalSource.collectSignalsFor(getAppContext(context), adUnitId);
            }
        }
        return "";
    }

    @Override
    public final void recordTouch(MotionEvent event) {
        SignalSource signalSource = (SignalSource) delegate.get();
        if (signalSource != null) {
            flushPending();
            signalSource.recordTouch(event);
            return;
        }
        pendingEvents.add(new Object[]{event});
    }

    // Replays the events queued before the delegate was ready.
    public final void flushPending() {
        if (!pendingEvents.isEmpty()) {
            Iterator it = pendingEvents.iterator();
            while (it.hasNext()) {
                Object[] args = (Object[]) it.next();
                // The array length picks the call: 1 replays a touch, 3 replays a size in its
                // original argument order.
                if (args.length == 1) {
                    ((SignalSource) delegate.get()).recordTouch((MotionEvent) args[0]);
                } else if (args.length == 3) {
                    ((SignalSource) delegate.get()).recordSize(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue());
                }
            }
            // Cleared so that the next forwarded event does not replay these again.
            pendingEvents.clear();
        }
    }

    @Override
    public final void run() {
        try {
            boolean useSignalFlag;
            // useSignalFlag is false only when the flag is on and versionInfo.h is false; for
            // example, with the flag off it is true whatever h holds.
            if ((Boolean) AdFlags.useSignalFlag.get() && !owner.versionInfo.h) {
                useSignalFlag = false;
            } else {
                useSignalFlag = true;
            }
            String adUnitId = owner.versionInfo.e;
            Context context = getAppContext(owner.context);
            // Loads SignalSourceImpl before the initializer runs.
            int state = SignalSourceImpl.state;
            SignalInitializer.initialize(context, useSignalFlag);
            SignalSourceImpl signalSourceImpl = new SignalSourceImpl(context, adUnitId, useSignalFlag);
            delegate.set(signalSourceImpl);
        } finally {
            // Counted down even when setup throws, so waiting queries are released; owner is
            // dropped on either path.
            readyLatch.countDown();
            owner = null;
        }
    }
}
