package app.search;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import app.network.AppPreferences;

/**
 * Holds data for searches.
 */
public final class SearchDataSource {
    /**
     * Despite its name, this field holds the app preferences.
     */
    public final AppPreferences database;
    public final TeldetecJsonApi api;

    public SearchDataSource(AppPreferences database, TeldetecJsonApi api) {
        this.database = database;
        this.api = api;
    }
}
