package app.search;

import app.savedsearch.mapper.SavedSearchMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Holds the API and mapper for the remembered searches.
 */
public final class SavedSearchRepository {

    /**
     * Named savedSearchApi but holds the mapper; the constructor takes the API first and the
     * mapper second.
     */
    public final SavedSearchMapper savedSearchApi;

    public final TeldetecJsonApi api;

    /**
     * Construct a new saved searches instance.
     *
     * @param api                 The JSON backend
     * @param savedSearchesMapper the mapper to map the saved search object
     */
    public SavedSearchRepository(TeldetecJsonApi api, SavedSearchMapper savedSearchesMapper) {
        savedSearchApi = savedSearchesMapper;
        this.api = api;
    }

}
