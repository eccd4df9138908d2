/*
 * Creates Workers, each a Subscription that schedules Actions immediately or after a delay and
 * reports the current wall-clock time in milliseconds.
 */
package subscriber;

import java.util.concurrent.TimeUnit;

import functions.Action;

public abstract class Scheduler {

	public abstract Worker createWorker();

	public abstract static class Worker implements Subscription {

        public abstract Subscription schedule(Action action);

        public abstract Subscription scheduleDelayed(Action action, long delayTime, TimeUnit unit);

        public long now() {
            return System.currentTimeMillis();
        }
    }
}
