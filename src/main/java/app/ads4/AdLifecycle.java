/*
 * Declares a two-call contract for ads: refresh and release.
 */
package app.ads4;

public interface AdLifecycle {

    void refresh();

    void release();
}
