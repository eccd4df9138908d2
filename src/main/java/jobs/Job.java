/*
 * run() is final, so subclasses put their work in execute() and any Runnable caller runs exactly
 * that.
 */
package jobs;

/**
 * A unit of tracking work that the session hands to its dispatcher thread.
 */
public abstract class Job implements Runnable {

    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
