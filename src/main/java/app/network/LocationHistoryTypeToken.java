/*
 * Gson type token that decodes the stored location history JSON into
 * List<GeoInformationItemModel>.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.List;

public final class LocationHistoryTypeToken extends TypeToken<List<GeoInformationItemModel>> {
}
