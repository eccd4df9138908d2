/*
 * Job, posted when no started activity remains, that calls runtime.start with the application
 * context.
 */
package daltalix;

import jobs.Job;

public final class OnBackgroundTask extends Job {
    @Override public void execute() {
        Session2.runtime.start(Session2.context);
    }
}
