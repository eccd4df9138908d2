package app.ad;

/**
 * Receives the actions of the location request row of the search results.
 */
public interface SearchStateListener
{
}
