/*
 * Single-method contract that list code can query for each row without knowing the holder class.
 */
package searchholders;

/**
 * A row holder of the results list that tells whether it takes part in selection.
 */
public interface SearchHolder {

    boolean isSelectable();
}
