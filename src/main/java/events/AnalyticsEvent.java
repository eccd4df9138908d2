/*
 * Immutable event carrying the dialog's result code, the chosen GeoInformationItemModel and a
 * label; all three are set once in the constructor.
 */
package events;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

/**
 * Posted when the enter-location dialog closes. A resultCode of 0 means no location was entered;
 * otherwise location holds it and label names where the dialog was opened from.
 */
public final class AnalyticsEvent {

    public final int resultCode;
    public final GeoInformationItemModel location;
    public final String label;

    public AnalyticsEvent(int resultCode, GeoInformationItemModel location, String label) {
        this.resultCode = resultCode;
        this.location = location;
        this.label = label;
    }
}
