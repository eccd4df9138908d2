/*
 * Immutable holder: every field is final and set once in the constructor without checks, so null
 * strings pass straight through. It carries the same five category values that SearchSettings
 * stores, plus a local drawable id.
 */
package lastsearch;

/**
 * A quick category offered in the search results: its path number, title, category type flags,
 * whether it has no prices, its icon URL and the local icon drawable.
 */
public final class CategoryItem {

    public final String pathno;
    public final String name;
    public final String type;
    public final boolean noPrice;
    public final String iconUrl;
    public final int iconResId;

    public CategoryItem(String pathno, String name, String type, boolean noPrice, String iconUrl, int iconResId) {
        this.pathno = pathno;
        this.name = name;
        this.type = type;
        this.noPrice = noPrice;
        this.iconUrl = iconUrl;
        this.iconResId = iconResId;
    }
}
