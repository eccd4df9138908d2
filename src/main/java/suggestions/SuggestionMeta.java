/*
 * Immutable pair set once in the constructor; the list is stored as given, not copied, so later
 * changes to it show through.
 */
package suggestions;

import java.util.List;

import lastsearch.CategoryItem;

/**
 * What the results list shows above the ads: the quick categories (null for none) and whether the
 * location request promo row is shown.
 */
public final class SuggestionMeta {

    public final List<CategoryItem> categories;
    public final boolean hasPromo;

    public SuggestionMeta(List<CategoryItem> categories, boolean hasPromo) {
        this.categories = categories;
        this.hasPromo = hasPromo;
    }
}
