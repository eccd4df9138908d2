/*
 * Starts the asynchronous remembered-search request for the given query, category, location and
 * price bounds, and returns that Observable after flat-mapping each result through a
 * ResultTransformer created with the constant 3 and this repository.
 */
package app.search;

import rx.functions.Func0;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.ResultTransformer;

/**
 * Fetches the remembered searches from the server
 */
public final class GetRememberedSearchCall implements Func0 {
    public final SavedSearchRepository repository;

    public final String query;

    public final String category;

    public final String location;

    public final int minPrice;

    public final int maxPrice;

    public GetRememberedSearchCall(SavedSearchRepository repository, String query,
                                   String category, String location, int minPrice, int maxPrice) {
        this.repository = repository;
        this.query = query;
        this.category = category;
        this.location = location;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    @Override
    public final Object call() {
        // The price bounds are passed as ints exactly as given; no range check happens here.
        return repository.api.rememberSearchGetAsync(query, category, location, minPrice, maxPrice)
                .flatMap(new ResultTransformer(3, repository));
    }
}
