/*
 * Checked exception for failed service calls; it carries either a message or an
 * UnsupportedEncodingException as its cause.
 */
package api;

import java.io.UnsupportedEncodingException;

public final class ServiceException extends Exception {
    public ServiceException() {
        super();
    }

    public ServiceException(String detailMessage) {
        super(detailMessage);
    }

    public ServiceException(UnsupportedEncodingException e) {
        super(e);
    }
}
