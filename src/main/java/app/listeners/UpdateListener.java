/*
 * A single callback without arguments; the listener decides what resetting means.
 */
package app.listeners;

/**
 * Told to reset its content, for example from the toolbar's reset button.
 */
public interface UpdateListener {

    void onUpdate();
}
