package app.error;

/**
 * Reason a future was completed exceptionally (see HtmlUtils.failFuture).
 */
public class FailureCause extends Exception {
}
