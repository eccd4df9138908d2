package app.search;

import app.savedsearch.mapper.SavedSearchMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Same fields as SavedSearchRepository; the constructor also takes the API first, then the mapper.
 */
public final class SavedSearchService {

    public final TeldetecJsonApi api;

    public final SavedSearchMapper savedSearchApi;

    /**
     * Construct a new saved searches instance.
     *
     * @param api                 The JSON backend
     * @param savedSearchesMapper the mapper to map the saved search object
     */
    public SavedSearchService(TeldetecJsonApi api, SavedSearchMapper savedSearchesMapper) {
        this.api = api;
        savedSearchApi = savedSearchesMapper;
    }

}
