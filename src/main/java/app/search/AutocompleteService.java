/*
 * Bundles the JSON API with an autocomplete mapper; AutocompleteCall reads the api field of this
 * object to send its query.
 */
package app.search;

import app.autocomplete.AutocompleteMapper;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Holds the API and mapper for the search autocompletion.
 */
public final class AutocompleteService {

    public final TeldetecJsonApi api;

    public final AutocompleteMapper autocompleteApi;

    public AutocompleteService(TeldetecJsonApi api, AutocompleteMapper autocompleteApi) {
        this.api = api;
        this.autocompleteApi = autocompleteApi;
    }

}
