/*
 * Result callback for GarlerenHttpTask: it receives a parsed response on success, or a message on
 * failure.
 */
package app.talrarex;

public interface GarlerenCallback {

    void onSuccess(GarlerenResponse response);

    void onFailure(String statusLine);
}
