/*
 * Pairs the affected ad with the direction of the change; both are final, so one event describes
 * exactly one add or one remove.
 */
package events;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

/**
 * Posted on the EventBus when an ad was added to or removed from the watch list (favourites), so
 * every list and detail page showing it can update its star.
 */
public final class WatchListChangedEvent {

    public final AdResult ad;
    /** True when the ad was added, false when it was removed. */
    public final boolean added;

    public WatchListChangedEvent(AdResult ad, boolean added) {
        this.ad = ad;
        this.added = added;
    }
}
