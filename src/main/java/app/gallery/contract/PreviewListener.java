/*
 * A single callback with no arguments, so it carries no detail of the change.
 */
package app.gallery.contract;

/**
 * Told when the selection shown in the preview changed.
 */
public interface PreviewListener {

    void onSelectionChanged();
}
