/*
 * Checked exception for load failures, with or without a wrapped cause.
 */
package app.ads;

public final class LoadException extends Exception {
    public LoadException(Exception e) {
        super(e);
    }

    public LoadException() {}
}
