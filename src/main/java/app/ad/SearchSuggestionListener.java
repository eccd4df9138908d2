package app.ad;

/**
 * Receives the actions of the filter and sort row of the search results.
 */
public interface SearchSuggestionListener
{
}
