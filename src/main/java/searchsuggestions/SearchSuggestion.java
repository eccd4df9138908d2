/*
 * Immutable row model: the one-argument constructor leaves value and count at 0, and the
 * two-argument one always gives type 3.
 */
package searchsuggestions;

/**
 * A suggestion row shown after the search results. Type 1 offers to reset the search, type 2 tells
 * that the keyword found nothing, type 3 offers a larger search radius given in value.
 */
public final class SearchSuggestion {

    public final int type;
    public final int value;
    /**
     * Only the type 3 constructor sets count; in every other case it is 0.
     */
    public final int count;

    public SearchSuggestion(int type) {
        this.type = type;
        this.value = 0;
        this.count = 0;
    }

    public SearchSuggestion(int value, int count) {
        this.type = 3;
        this.value = value;
        this.count = count;
    }
}
