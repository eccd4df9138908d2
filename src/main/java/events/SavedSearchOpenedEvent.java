/*
 * Carries the opened SavedSearchModel in one final field set by the constructor.
 */
package events;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

/**
 * Posted on the EventBus when a saved search was opened from the saved searches list.
 */
public final class SavedSearchOpenedEvent {

    public final SavedSearchModel model;

    public SavedSearchOpenedEvent(SavedSearchModel model) {
        this.model = model;
    }
}
