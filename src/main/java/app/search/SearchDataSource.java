/*
 * Pairs the app preferences with the JSON API; LoadAccountData reads credentials from the
 * preferences and DeleteRememberedSearch sends its delete through the API.
 */
package app.search;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import app.network.AppPreferences;

/**
 * Holds data for searches.
 */
public final class SearchDataSource {
    public final AppPreferences preferences;
    public final TeldetecJsonApi api;

    public SearchDataSource(AppPreferences preferences, TeldetecJsonApi api) {
        this.preferences = preferences;
        this.api = api;
    }
}
