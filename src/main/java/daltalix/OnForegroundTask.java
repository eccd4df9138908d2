/*
 * Job, posted when an activity starts while none was started, that calls runtime.initialize with
 * the application context.
 */
package daltalix;

import jobs.Job;

public final class OnForegroundTask extends Job {
    @Override public void execute() {
        Session2.runtime.initialize(Session2.context);
    }
}
