/*
 * Keeps the results fragment in a final field set once; the class body adds no other state or
 * methods.
 */
package sortcallbacks;

import app.ui.listeners.SelectorPopup;

import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;

/**
 * Ties the sort popup to the search results screen whose sorting it changes.
 */
public final class SortPopupCallback implements SelectorPopup.SelectorCallback {

    public final AbstractSearchResultsFragment fragment;

    public SortPopupCallback(AbstractSearchResultsFragment fragment) {
        this.fragment = fragment;
    }
}
