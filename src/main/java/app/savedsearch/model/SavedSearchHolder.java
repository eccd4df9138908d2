package app.savedsearch.model;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

/**
 * Base class holding a saved search model.
 */
public abstract class SavedSearchHolder {

    /**
     * Holds null until a subclass or caller assigns it.
     */
    public SavedSearchModel savedSearch;
}
