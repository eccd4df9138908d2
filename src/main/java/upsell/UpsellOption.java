/*
 * Immutable holder set once in the constructor; the key is a string, while headline and
 * description are stored as int values.
 */
package upsell;

/**
 * One choice of the upsell step of the insert form: a key and the texts of its grid cell.
 */
public final class UpsellOption {

    public final String key;
    public final int headline;
    public final int description;

    public UpsellOption(String key, int headline, int description) {
        this.key = key;
        this.headline = headline;
        this.description = description;
    }
}
