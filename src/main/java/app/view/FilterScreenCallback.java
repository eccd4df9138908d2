/*
 * Adds finish to the filter screen callbacks.
 */
package app.view;

public interface FilterScreenCallback extends FilterCallback {

    void finish();
}
