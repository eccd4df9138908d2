/*
 * Immutable holder pairing one loaded slice of saved searches with the server-side total.
 */
package app.savedsearches.model;

import java.util.List;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

/**
 * One page of the user's saved searches, with the total number the server holds.
 */
public final class SavedSearchPage {

    /**
     * Can exceed items.size(), e.g. 40 stored searches delivered 20 per page.
     */
    public final int totalCount;
    public final List<SavedSearchModel> items;

    public SavedSearchPage(int totalCount, List<SavedSearchModel> items) {
        this.totalCount = totalCount;
        this.items = items;
    }
}
