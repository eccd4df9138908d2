/*
 * Starts with an empty, mutable items list, so callers can iterate or add without a null check.
 */
package geomodel;

import java.util.ArrayList;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;

/**
 * A geo lookup result without any location.
 */
public final class EmptyGeoInformation extends GeoInformationModel {

    public EmptyGeoInformation() {
        items = new ArrayList<>();
    }
}
