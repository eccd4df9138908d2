/*
 * Checked exception that wraps a Status and builds its message from two of the status's fields.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    @Deprecated
    public final Status status;

    public ApiException(Status status) {
        // A null f becomes an empty string, so the message ends in ": " and not "null".
        super(status.e + ": " + (status.f == null ? "" : status.f));
        this.status = status;

    }
}
