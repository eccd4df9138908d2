/*
 * Single callback signalling that a screen's work is done.
 */
package app.view;

public interface ScreenCallback {

    void onDone();
}
