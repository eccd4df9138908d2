/*
 * Declares requests to be read, cancelled, or sent as a list for an AsyncResult.
 */
package app.ads;

import java.util.ArrayList;

public interface AsyncRequest {
    ArrayList getRequests();

    void cancel();

    AsyncResult sendRequest(ArrayList requests);
}
