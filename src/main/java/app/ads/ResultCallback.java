/*
 * Defines a single callback that receives an operation name and its result string.
 */
package app.ads;

public interface ResultCallback {
    void onResult(String operation, String result);
}
