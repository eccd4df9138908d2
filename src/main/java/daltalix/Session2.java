/*
 * Holds the process-wide tracking state and one Session core per session type, and turns activity
 * lifecycle callbacks into session jobs. startSession needs Session2.context set first. It
 * registers the activity callbacks, creates the core or checks that its identifiers have not
 * changed, starts the tracking thread if it is new, and queues LoadConfigTask. The static fields
 * firstLaunch, activeCount and visibleActivities are shared by every session type and drive the
 * callbacks. The first activity start queues StartSessionTask, a move from zero started activities
 * to one queues foreground work, and a move back to zero queues background work.
 */
package daltalix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jobs.Job;
import lifecycle.RuntimeLifecycle;
import util.ArrayUtils;

public abstract class Session2 {

    /**
     * Starts at BoolConstants.defaultFlag and is set to false by every startSession call.
     * EventPayload copies this value when it is built.
     */
    public static boolean debug = BoolConstants.defaultFlag;

    /**
     * Must be assigned before startSession, which throws IllegalArgumentException when it is null.
     */
    public static Application context;
    /**
     * True until the first activity start in the process. That start queues StartSessionTask for
     * each type that has a core.
     */
    public static boolean firstLaunch = true;
    /**
     * Number of started activities not yet stopped, not counting restarts caused by the
     * configuration changes in configChangeMask. Example: A starts (1, foreground work), B starts
     * (2), A stops (1), B stops (0, background work).
     */
    public static int activeCount = 0;
    // Configuration changes after which a restarted activity is not counted as newly started
    public final static int[] configChangeMask = {64, 128};

    /**
     * Activities recreated after a masked configuration change. Their next start removes them from
     * this list instead of counting as a new start.
     */
    public final static List<Activity> visibleActivities = Collections.synchronizedList(new ArrayList<>());

    /**
     * Shared thread used by postJob. Each core created in startSession receives it.
     */
    public static TrackingThread internalThread;
    public final static RuntimeLifecycle runtime = new RuntimeLifecycle();

    public final static ActivityLifecycleHandler activityLifecycle = new ActivityLifecycleHandler();
    /**
     * Null until the first startSession. isActive also requires the core's sending flag.
     */
    public Session sessionCore;

    public Session2() {

    }

    public abstract void enqueue(String job);

    public abstract SessionType getSessionType();

    /**
     * An event logged while the session is inactive is only written to the log, not queued. An
     * active session queues it on the core as a SendEventTask with false.
     */
    public final void logEvent(Event event) {
        if (isActive()) {
            sessionCore.enqueue(new SendEventTask(sessionCore, event, false));
        } else {
            Logger.info(String.format(
                    "<%s> Can't log event \"%s.%s\" because IOLSession has not been initialised or has been terminated.",
                    getSessionType().value,
                    event.type,
                    event.state
            ));
        }
    }

    public final String getOfferIdentifier() {
        if (isActive()) {
            return sessionCore.id;
        } else {
            Logger.warning(String.format(
                    "<%s> Can't get offerIdentifier because IOLSession has not been initialised or has been terminated.",
                    getSessionType().value
            ));
            return "";
        }
    }

    public final boolean isActive() {
        // A created core stays inactive until its sending flag is true, which LoadConfigTask sets.
        return sessionCore != null && sessionCore.sending;
    }

    /**
     * Starts this session. The ApplicationContext must have been set before.
     *
     * @param type            The type of this session.
     * @param offerIdentifier The offerIdentifier of this session.
     */
    public final synchronized void startSession(SessionType type, String offerIdentifier) {
        Application context = Session2.context;
        if (context == null) {
            throw new IllegalArgumentException(
                    "The context must not be null when initializing IOLSession. Either Provide the ApplicationContext or call IOLSession.init(Context) first.");
        }
        context.registerActivityLifecycleCallbacks(activityLifecycle);
        Logger.context = Session2.context;
        offerIdentifier = ArgumentValidator.validatePublicStringArgument(offerIdentifier, "offerIdentifier", 1);
        // The hybridIdentifier and the customer data label are both validated from null here, not
        // taken from the caller.
        String hybridIdentifier = ArgumentValidator.validatePublicStringArgument(null, "hybridIdentifier", 1);
        String label = ArgumentValidator.validatePublicStringArgument(null, "customerData", 1);

        if (sessionCore == null) {
            sessionCore = new Session(Session2.context, type, offerIdentifier, hybridIdentifier, label, internalThread);
            Logger.debug(String.format("IOLSession with IOLSessionType %s initialized", type));
            Logger.info("DaltaLix library version: 2.1.1(484)");
            Logger.info("DaltaLix build type: release");
        } else {
            // setLabel and resetMode run before the identifier check, so they take effect even
            // when the check then throws.
            sessionCore.setLabel(label);
            sessionCore.resetMode();

            // TextUtils.equals treats two nulls as equal. A different offerIdentifier on a later
            // call throws.
            if (!TextUtils.equals(offerIdentifier, sessionCore.id)
                    || !TextUtils.equals(hybridIdentifier, sessionCore.appName)) {
                throw new IllegalArgumentException("offerIdentifier or hybridIdentifier must not change");
            }
        }
        com.bumptech.glide.manager.g_2.a = false;
        // Every start turns debug off, whatever its starting value.
        debug = false;
        Session core = sessionCore;
        TrackingThread thread = core.trackingThread;
        if (thread != null) {
            // The thread is started only while it is still NEW. Later calls skip the start and
            // only queue LoadConfigTask.
            if (!thread.isAlive() && thread.getState() == Thread.State.NEW) {
                thread.start();
            }
            core.enqueue(new LoadConfigTask(core));
        }
        // Posted to the shared internal thread, which the core holds as its tracking thread.
        postJob(new OnSessionStartTask());
    }

    public static class ActivityLifecycleHandler implements android.app.Application.ActivityLifecycleCallbacks {

        @Override public void onActivityStarted(Activity activity) {
            // An activity recreated after a masked configuration change is already in
            // visibleActivities. Its start only removes it, so activeCount is not raised a second
            // time for the same activity.
            if (!visibleActivities.contains(activity)) {
                // Only the first start in the process queues StartSessionTask, once for each type
                // that has a core.
                if (firstLaunch) {
                    firstLaunch = false;
                    for (SessionType type : activeSessionTypes()) {
                        Session core = sessionFor(type).sessionCore;
                        core.enqueue(new StartSessionTask(core));
                    }
                }
                // Moving from no started activities to one posts OnForegroundTask and queues
                // StartTrackingTask for each type that has a core.
                if (activeCount == 0) {
                    postJob(new OnForegroundTask());
                    for (SessionType type : activeSessionTypes()) {
                        Session core = sessionFor(type).sessionCore;
                        core.enqueue(new StartTrackingTask(core));
                    }
                }
                activeCount++;
            } else {
                visibleActivities.remove(activity);
            }
        }

        @Override public void onActivityStopped(Activity activity) {
            // A stop caused by a masked configuration change leaves activeCount unchanged, which
            // matches the start that onActivityStarted later skips.
            if (!ArrayUtils.contains(configChangeMask, activity.getChangingConfigurations())) {
                activeCount--;
                // Back at zero, each type gets CallbackStopTask and then an ApplicationEvent sent
                // with the background flag set to true.
                if (activeCount == 0) {
                    postJob(new OnBackgroundTask());
                    for (SessionType type : activeSessionTypes()) {
                        Session core = sessionFor(type).sessionCore;
                        core.enqueue(new CallbackStopTask(core));
                        ApplicationEvent event = new ApplicationEvent(2);
                        core.enqueue(new SendEventTask(core, event, true));
                    }
                }
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedState) {
            if (savedState != null) {
                // Reads the value stored by onActivitySaveInstanceState; it is 0 when nothing was
                // stored.
                int changed = savedState.getInt("flag_configuration_changes", 0);
                if (ArrayUtils.contains(configChangeMask, changed)) {
                    visibleActivities.add(activity);
                }
            }
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // Stores the changing-configuration value only when ArrayUtils.contains finds it in
            // configChangeMask, so that onActivityCreated can recognise the recreation.
            if (ArrayUtils.contains(configChangeMask, activity.getChangingConfigurations())) {
                outState.putInt("flag_configuration_changes", activity.getChangingConfigurations());
            }
        }

        @Override public void onActivityResumed(Activity activity) { }

        @Override public void onActivityPaused(Activity activity) { }

        @Override public void onActivityDestroyed(Activity activity) { }
    }

    /**
     * Includes every type whose Session2 has a core, active or not, with SZM listed first.
     */
    public static ArrayList<SessionType> activeSessionTypes() {
        ArrayList<SessionType> activeSessionTypes = new ArrayList<>();
        if (SzmSession.getInstance().sessionCore != null) {
            activeSessionTypes.add(SessionType.SZM);
        }
        if (OewaSession.getInstance().sessionCore != null) {
            activeSessionTypes.add(SessionType.OEWA);
        }

        return activeSessionTypes;
    }

    public static Session2 sessionFor(SessionType type) {
        // SZM and any type not listed here both map to the SZM session.
        switch (type) {
            case SZM:
            default: {
                return SzmSession.getInstance();
            }
            case OEWA: {
                return OewaSession.getInstance();
            }
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static final class TrackingThread extends HandlerThread {

        /**
         * Set only by a successful start. post uses it, so posting before start fails.
         */
        public Handler handler;

        public TrackingThread() {
            super("TrackingThread");
        }

        /**
         * HandlerThread.getLooper waits until the thread has prepared its looper, so the handler
         * is ready when start returns. A second start throws IllegalThreadStateException, which is
         * logged and leaves the existing handler in place.
         */
        @Override public void start() {
            try {
                super.start();
                handler = new Handler(this.getLooper());
            } catch (IllegalThreadStateException e) {
                Logger.error("Please report the following stacktrace to DaltaLix.\n");
                Logger.error(toString() + " TrackingThread has already been started. This is not intended use and should not happen.\n");
                Logger.error("DaltaLix library version 2.1.1(484)\n");
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }

        @Override public String toString() {
            return super.toString() + "_STATE[" + getState() + "]";
        }

        public synchronized void post(Job job) {
            handler.post(job);
        }
    }

    /**
     * Class-synchronized. internalThread must be assigned and started before any job is posted.
     */
    public static synchronized void postJob(Job job) {
        internalThread.post(job);
    }
}
