/*
 * Single-method callback for a background task's result.
 */
package app.common;

/**
 * Receives the result of a background task on the main thread.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
