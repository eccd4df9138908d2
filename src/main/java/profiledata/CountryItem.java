/*
 * Immutable record of one country with its numeric id, ISO code and the resource ids of its name
 * and flag, as CountryRegistry lists them.
 */
package profiledata;

/**
 * A country the app offers for addresses: its ISO code ("AT"), name and flag.
 */
public final class CountryItem {

    public final int id;
    public final String code;
    public final int nameRes;
    public final int iconResId;

    public CountryItem(int id, String code, int nameRes, int iconResId) {
        this.id = id;
        this.code = code;
        this.nameRes = nameRes;
        this.iconResId = iconResId;
    }
}
