/*
 * Holds one search's filter values as an immutable snapshot, copied field by field from a mutable
 * Builder, and turns that snapshot into a LastSearchModel entry. A caller fills the Builder's
 * public fields (location directly or through setLocation), constructs the request, then calls
 * toLastSearch. Later changes to the Builder's fields do not reach a request already built, but
 * the location object is shared by reference, not copied.
 */
package lastsearch;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

/**
 * A search started from the filter screen, kept in the last searches.
 */
public final class SearchRequest {

    /**
     * Mutable holder the request is built from.
     */
    public static final class Builder {
        public String searchTerm;
        public String categoryId;
        public String categoryName;
        public boolean freeOnly;
        public int radius;
        public String type;
        public String subType;
        public String sorting;
        public String priceMin;
        public String priceMax;
        public int commercial;
        public GeoInformationItemModel location;

        public void setLocation(GeoInformationItemModel location) {
            this.location = location;
        }
    }

    public final String searchTerm;
    public final String categoryId;
    public final String categoryName;
    public final boolean freeOnly;
    public final int radius;
    public final String type;
    public final String subType;
    public final String sorting;
    public final String priceMin;
    public final String priceMax;
    public final int commercial;
    public final GeoInformationItemModel location;

    /**
     * Copies each field exactly once. A field the builder never set keeps Java's default: null for
     * the strings and location, 0 for radius and commercial, and false for freeOnly.
     */
    public SearchRequest(Builder builder) {
        searchTerm = builder.searchTerm;
        categoryId = builder.categoryId;
        categoryName = builder.categoryName;
        freeOnly = builder.freeOnly;
        radius = builder.radius;
        type = builder.type;
        subType = builder.subType;
        sorting = builder.sorting;
        priceMin = builder.priceMin;
        priceMax = builder.priceMax;
        commercial = builder.commercial;
        location = builder.location;
    }

    /**
     * The request as a last search entry: ad type and customer type are the request's type and
     * subtype.
     */
    public LastSearchModel toLastSearch() {
        LastSearchModel.LastSearchValues values = new LastSearchModel.LastSearchValues();
        values.query = searchTerm;
        values.categoryId = categoryId;
        values.category = categoryName;
        values.isFree = freeOnly;
        values.radius = radius;
        values.adType = type;
        values.customerType = subType;
        values.sorting = sorting;
        values.minPrice = priceMin;
        values.maxPrice = priceMax;
        // Geo values are copied only when a location is set, so a request without one leaves the
        // entry's geo fields as LastSearchValues starts them.
        if (location != null) {
            values.copyGeoInformation(location);
        }
        return new LastSearchModel(values);
    }
}
