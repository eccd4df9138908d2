package app.network;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.List;

/**
 * Subclass keeps List<GeoInformationItemModel> at runtime; read by getSearchLocationHistory.
 */
public final class LocationHistoryTypeToken extends q8.a_2<List<GeoInformationItemModel>> {
}
