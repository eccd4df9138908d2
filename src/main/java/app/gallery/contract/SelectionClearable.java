/*
 * One method without arguments that empties what the list shows.
 */
package app.gallery.contract;

/**
 * A list that can drop what it shows.
 */
public interface SelectionClearable {

    void clearSelection();
}
