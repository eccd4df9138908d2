/*
 * Immutable record of a country's ISO code, calling code and the resource ids of its name and
 * flag; CountryCodeLookup builds the fixed list.
 */
package profiledata;

/**
 * The international calling code of a country ("AT" has 43), with the country's name and flag.
 */
public final class CountryCode {

    public final String country;
    public final int code;
    public final int nameRes;
    public final int iconResId;

    public CountryCode(String country, int code, int nameRes, int iconResId) {
        this.country = country;
        this.code = code;
        this.nameRes = nameRes;
        this.iconResId = iconResId;
    }
}
