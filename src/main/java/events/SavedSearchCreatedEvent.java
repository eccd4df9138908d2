/*
 * Carries the created SavedSearchModel in one final field set by the constructor.
 */
package events;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

/**
 * Posted on the EventBus when a saved search was created from the search results.
 */
public final class SavedSearchCreatedEvent {

    public final SavedSearchModel model;

    public SavedSearchCreatedEvent(SavedSearchModel model) {
        this.model = model;
    }
}
