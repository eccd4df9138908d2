/*
 * Wraps a service answer that reported failure so callers can tell a missing-data failure from a
 * reported one.
 */
package api;

import app.serviceresult.ServiceResultBase;

/**
 * A service call answered, but its result reports failure (or lacks the expected data).
 * errorMessage is the server's message for the user, or null when it sent none.
 */
public class ApiException extends Exception {

    public final ServiceResultBase serviceResult;

    public final String errorMessage;

    /**
     * True when the response lacked its data (no service info or no result), false when the data
     * was there but reported failure.
     */
    public final boolean missingResult;

    public ApiException(ServiceResultBase serviceResult) {
        // A reported failure, not missing data.
        this(serviceResult, false);
    }

    public ApiException(ServiceResultBase serviceResult, boolean missingResult) {
        // serviceResult must be non-null, since it is read here. The exception message and
        // errorMessage come from the same call.
        super(serviceResult.getResultMessageUser());
        this.serviceResult = serviceResult;
        this.errorMessage = serviceResult.getResultMessageUser();
        this.missingResult = missingResult;
    }
}
