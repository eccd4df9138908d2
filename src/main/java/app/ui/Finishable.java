/*
 * Declares one no-argument finish() callback for implementers to supply.
 */
package app.ui;

public interface Finishable {
    void finish();
}
