package app.search;

import app.savedsearch.mapper.CategoryApi;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

/**
 * Holds the API and mapper used to retrieve categories.
 */
public final class CategoryRepository {

    /**
     * Groups the JSON API with the category mapper for category lookups.
     */
    public final TeldetecJsonApi api;

    public final CategoryApi categoryApi;

    public CategoryRepository(TeldetecJsonApi api, CategoryApi categoryApi) {
        this.api = api;
        this.categoryApi = categoryApi;
    }

}
