package app.search;

import app.autocomplete.AutocompleteApi;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Holds the API and mapper for the search autocompletion.
 */
public final class AutocompleteService {

    /**
     * Groups the JSON API, which AutocompleteCall queries, with the autocomplete API.
     */
    public final TeldetecJsonApi api;

    public final AutocompleteApi autocompleteApi;

    public AutocompleteService(TeldetecJsonApi api, AutocompleteApi autocompleteApi) {
        this.api = api;
        this.autocompleteApi = autocompleteApi;
    }

}
