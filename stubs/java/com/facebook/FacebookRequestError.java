/*
 * Stand-in for the Facebook SDK's FacebookRequestError (facebook-core): the error of a stand-in
 * Graph API answer.
 */
package com.facebook;

public final class FacebookRequestError {

    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
