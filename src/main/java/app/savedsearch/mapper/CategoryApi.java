package app.savedsearch.mapper;

/**
 * Maps category entities of the API for CategoryRepository; it keeps no state.
 */
public final class CategoryApi {
}
