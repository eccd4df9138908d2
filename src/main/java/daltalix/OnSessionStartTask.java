/*
 * Job, posted at the end of each startSession, that calls runtime.stop with the application
 * context.
 */
package daltalix;

import jobs.Job;

public final class OnSessionStartTask extends Job {
    @Override public void execute() {
        Session2.runtime.stop(Session2.context);
    }
}
