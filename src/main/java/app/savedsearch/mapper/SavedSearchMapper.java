/*
 * Builds a persistence saved-search model by filling a SavedSearchBuilder field by field and then
 * constructing the model from the builder. Null strings and null numbers become empty strings, and
 * numbers are stored as their decimal text. Radius, the free-only flag, the ad type and the
 * customer type are the fields that get non-empty defaults or encoded values instead.
 */
package app.savedsearch.mapper;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;

import kc.SavedSearch;

/**
 * Maps a {@link SavedSearch} to a {@link SavedSearchModel}.
 */
public final class SavedSearchMapper {

    public static SavedSearchModel toSavedSearchModel(SavedSearch savedSearch) {
        int u;

        SavedSearchModel.SavedSearchBuilder builder = new SavedSearchModel.SavedSearchBuilder();
        // The search id is stored in the builder's timestamp field.
        builder.timestamp = savedSearch.searchId;
        String s = savedSearch.search;
        if (s == null) {
            s = "";
        }
        builder.query = s;
        // Integer fields go through String.valueOf, so a city id of 42 becomes "42" and a null id
        // becomes "".
        Integer n = savedSearch.cityId;
        if (n == null) {
            s = "";
        } else {
            s = String.valueOf(n);
        }
        builder.cityId = s;
        s = savedSearch.cityName;
        if (s == null) {
            s = "";
        }
        builder.cityName = s;
        n = savedSearch.suburbId;
        if (n == null) {
            s = "";
        } else {
            s = String.valueOf(n);
        }
        builder.suburbId = s;
        s = savedSearch.suburbName;
        if (s == null) {
            s = "";
        }
        builder.suburbName = s;
        n = savedSearch.zipCodeId;
        if (n == null) {
            s = "";
        } else {
            s = String.valueOf(n);
        }
        builder.zipcodeId = s;
        s = savedSearch.zipCodeValue;
        if (s == null) {
            s = "";
        }
        builder.zipcode = s;
        n = savedSearch.vtLat;
        if (n == null) {
            s = "";
        } else {
            s = String.valueOf(n);
        }
        builder.vtlat = s;
        n = savedSearch.vtLong;
        if (n == null) {
            s = "";
        } else {
            s = String.valueOf(n);
        }
        builder.vtlon = s;
        s = savedSearch.categoryId;
        if (s == null) {
            s = "";
        }
        builder.categoryId = s;
        s = savedSearch.categoryName;
        if (s == null) {
            s = "";
        }
        builder.categoryName = s;
        // The comparison ignores case, so "free" or "FREE" sets freeOnly to 1; any other price,
        // including null, gives 0.
        u = "FREE".equalsIgnoreCase(savedSearch.price) ?
                1 : 0;
        builder.freeOnly = u;
        n = savedSearch.priceMin;
        if (n == null) {
            s = "";
        } else {
            s = String.valueOf(n);
        }
        builder.minPrice = s;
        n = savedSearch.priceMax;
        if (n == null) {
            s = "";
        } else {
            s = String.valueOf(n);
        }
        builder.maxPrice = s;
        // A null radius is stored as -1; otherwise the value is unboxed, so 25 stays 25.
        n = savedSearch.radius;
        if (n == null) {
            u = -1;
        } else {
            u = n.intValue();
        }
        builder.radius = u;
        // TextUtils.isEmpty treats null and "" alike, so either gives the ad type "OFWA"; any
        // other deal type is kept unchanged.
        u = android.text.TextUtils.isEmpty(savedSearch.dealType) ? 1 : 0;
        builder.adType = u != 0 ? "OFWA" : savedSearch.dealType;
        u = android.text.TextUtils.isEmpty(savedSearch.sorting) ? 1 : 0;
        builder.sorting = u != 0 ? "" : savedSearch.sorting;
        s = savedSearch.name;
        if (s == null) {
            s = "";
        }
        builder.name = s;
        // Commercial 0 maps to "private" and 1 to "commercial"; null or any other number, such as
        // 2, leaves the customer type as "".
        Integer n2 = savedSearch.commercial;
        s = "";
        if (n2 != null) {
            if (n2 == 0) {
                s = "private";
            } else if (savedSearch.commercial == 1) {
                s = "commercial";
            }
        }
        builder.customerType = s;
        return new SavedSearchModel(builder);
    }
}
