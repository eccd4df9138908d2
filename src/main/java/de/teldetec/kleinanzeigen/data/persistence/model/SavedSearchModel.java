/*
 * Holds one saved search's filters as a parcelable value object that moves between Android
 * components. An instance starts from the no-argument constructor's defaults and is filled either
 * from a SavedSearchBuilder or from a Parcel. writeToParcel and the Parcel constructor must keep
 * the same field order, since neither writes field names. Three values are computed when written,
 * so a round trip can change them: the location, the free flag and the radius. The static lookup
 * maps turn the allowed sorting, ad type and customer type strings into their array indexes.
 */
package de.teldetec.kleinanzeigen.data.persistence.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SavedSearchModel implements Parcelable {

    /**
     * The first entry is the default sorting for a new search. Each entry's array index is the
     * number SORTING_CODES returns for it.
     */
    public static final String[] SORTINGS = {"distance,datetime_desc", "datetime_desc", "price_desc", "price_asc"};
    public static final String[] AD_TYPES = {"OFWA", "OF", "WA"};
    public static final String[] CUSTOMER_TYPES = {"", "private", "commercial"};
    /**
     * These three maps are filled in the static block at the end of the class and are read-only
     * once built.
     */
    public static final Map<String, Integer> SORTING_CODES;
    public static final Map<String, Integer> AD_TYPE_CODES;
    public static final Map<String, Integer> CUSTOMER_TYPE_CODES;


    public String adType;
    public String categoryId;
    public String categoryName;
    public String cityId;
    public String cityName;
    public String customerType;
    public String minPrice;
    public String maxPrice;
    public String name;
    public String query;
    public String sorting;
    public String suburbId;
    public String suburbName;
    public String vtlat;
    public String vtlon;
    public String zipcode;
    public String zipcodeId;
    /**
     * Holds a free-text location that getDisplayLocation falls back to when cityName is empty. The
     * builder constructor clears it to an empty string.
     */
    public String location;
    /**
     * Not written to a Parcel, so after a round trip this is the empty default. Only the exact
     * text "FREE", ignoring case, has an effect here, through isFree.
     */
    public String price;
    /**
     * This field is final and the other constructors chain through this(), so it is the empty
     * string in every instance.
     */
    public final String radiusString;

    /**
     * Uses -1 to mean no id is set, as timestamp, commercial and radius do.
     */
    public long searchId = -1L;
    public int freeOnly = 0;
    public int commercial = -1;
    public long timestamp = -1L;

    /**
     * Uses -1 to mean unset; getRadius then returns a fallback value instead of this one.
     */
    public int radius = -1;

    /**
     * Sets every string filter to empty rather than null and picks the first ad type and sorting
     * as defaults. The other two constructors run this first.
     */
    public SavedSearchModel() {
        query = "";
        location = "";
        cityId = "";
        cityName = "";
        suburbId = "";
        suburbName = "";
        zipcodeId = "";
        zipcode = "";
        vtlat = "";
        vtlon = "";
        categoryId = "";
        categoryName = "";
        price = "";
        minPrice = "";
        maxPrice = "";
        radiusString = "";
        adType = AD_TYPES[0];
        customerType = "";
        sorting = SORTINGS[0];
    }

    /**
     * Copies every builder field except commercial, which keeps its -1 default. Builder fields
     * left unset stay null here, except radius and freeOnly, which are 0.
     */
    public SavedSearchModel(final SavedSearchBuilder builder) {
        this();

        // SavedSearchMapper hands the server's search id on in the builder's timestamp.
        searchId = builder.timestamp;
        freeOnly = builder.freeOnly;
        timestamp = builder.timestamp;
        query = builder.query;
        location = "";
        cityId = builder.cityId;
        cityName = builder.cityName;
        suburbId = builder.suburbId;
        suburbName = builder.suburbName;
        zipcodeId = builder.zipcodeId;
        zipcode = builder.zipcode;
        vtlat = builder.vtlat;
        vtlon = builder.vtlon;
        categoryId = builder.categoryId;
        categoryName = builder.categoryName;
        // Null here, not the empty default, so equals and hashCode treat a builder-made search and
        // a parcel-made search differently on price.
        price = null;
        minPrice = builder.minPrice;
        maxPrice = builder.maxPrice;
        radius = builder.radius;
        adType = builder.adType;
        customerType = builder.customerType;
        sorting = builder.sorting;
        name = builder.name;

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A mismatch would shift every
     * later value into the wrong field or the wrong type. radiusString and price are not parceled,
     * so they keep the defaults set by this().
     */
    public SavedSearchModel(Parcel in) {
        this();

        searchId = in.readLong();
        timestamp = in.readLong();
        query = in.readString();
        location = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        suburbId = in.readString();
        suburbName = in.readString();
        zipcodeId = in.readString();
        zipcode = in.readString();
        vtlat = in.readString();
        vtlon = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        freeOnly = in.readInt();
        minPrice = in.readString();
        maxPrice = in.readString();
        radius = in.readInt();
        adType = in.readString();
        customerType = in.readString();
        commercial = in.readInt();
        sorting = in.readString();
        name = in.readString();
    }

    /**
     * True if either the price text says FREE or freeOnly was set to 1. For example, price "free"
     * with freeOnly 0 gives true.
     */
    public boolean isFree() {
        return "FREE".equalsIgnoreCase(this.price) || freeOnly == 1;
    }

    /**
     * Only the sentinel -1 triggers parsing. Because radiusString is always empty, parseInt throws
     * and the method returns 50 without storing it, so radius itself stays -1. A builder radius of
     * 0 is not the sentinel and is returned as 0.
     */
    public int getRadius() {
        if (radius == -1) {
            try {
                radius = Integer.parseInt(radiusString);
            } catch (NumberFormatException ex) {
                ex.getMessage();
                return 50;
            }
        }
        return radius;
    }

    /**
     * Used by the Android framework to rebuild instances through the Parcel constructor.
     */
    public static final Creator<SavedSearchModel> CREATOR = new Creator<SavedSearchModel>() {
        @Override
        public SavedSearchModel createFromParcel(Parcel in) {
            return new SavedSearchModel(in);
        }

        @Override
        public SavedSearchModel[] newArray(int size) {
            return new SavedSearchModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The location, free flag and radius slots store computed values, not the raw fields. After a
     * round trip, a -1 radius reads back as 50, and a "FREE" price reads back as freeOnly 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(searchId);
        dest.writeLong(timestamp);
        dest.writeString(query);
        // Writes the formatted city text when cityName is set, so the receiver gets that text as
        // its plain location.
        dest.writeString(getDisplayLocation());
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(suburbId);
        dest.writeString(suburbName);
        dest.writeString(zipcodeId);
        dest.writeString(zipcode);
        dest.writeString(vtlat);
        dest.writeString(vtlon);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeInt(isFree() ? 1 : 0);
        dest.writeString(minPrice);
        dest.writeString(maxPrice);
        dest.writeInt(getRadius());
        dest.writeString(adType);
        dest.writeString(customerType);
        dest.writeInt(commercial);
        dest.writeString(sorting);
        dest.writeString(name);
    }

    /**
     * With a non-empty cityName, returns the text GeoInformationItemModel builds from zipcode as
     * prefix, cityName as title and suburbName as suffix. Otherwise it returns the location field
     * unchanged, which may be empty.
     */
    public String getDisplayLocation() {
        if (!TextUtils.isEmpty(cityName)) {
            final GeoInformationItemModel geoInformationItemModel = new GeoInformationItemModel();

            geoInformationItemModel.title = cityName;
            geoInformationItemModel.suffix = suburbName;
            geoInformationItemModel.prefix = zipcode;
            return geoInformationItemModel.toString();
        }
        return this.location;
    }

    /**
     * Compares every filter field plus radiusString, commercial and name. It ignores searchId,
     * timestamp and location, so the same filters saved at different times compare equal. Strings
     * are compared null-safely, and null is not equal to "".
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SavedSearchModel that = (SavedSearchModel) o;

        if (freeOnly != that.freeOnly) return false;
        if (radius != that.radius) return false;
        if (query != null ? !query.equals(that.query) : that.query != null) return false;
        if (cityId != null ? !cityId.equals(that.cityId) : that.cityId != null) return false;
        if (cityName != null ? !cityName.equals(that.cityName) : that.cityName != null) return false;
        if (suburbId != null ? !suburbId.equals(that.suburbId) : that.suburbId != null)
            return false;
        if (suburbName != null ? !suburbName.equals(that.suburbName) : that.suburbName != null)
            return false;
        if (zipcodeId != null ? !zipcodeId.equals(that.zipcodeId) : that.zipcodeId != null)
            return false;
        if (zipcode != null ? !zipcode.equals(that.zipcode) : that.zipcode != null) return false;
        if (vtlat != null ? !vtlat.equals(that.vtlat) : that.vtlat != null) return false;
        if (vtlon != null ? !vtlon.equals(that.vtlon) : that.vtlon != null) return false;
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)
            return false;
        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)
            return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (minPrice != null ? !minPrice.equals(that.minPrice) : that.minPrice != null)
            return false;
        if (maxPrice != null ? !maxPrice.equals(that.maxPrice) : that.maxPrice != null)
            return false;
        if (radiusString != null ? !radiusString.equals(that.radiusString) : that.radiusString != null)
            return false;
        if (adType != null ? !adType.equals(that.adType) : that.adType != null) return false;
        if (customerType != null ? !customerType.equals(that.customerType) : that.customerType != null)
            return false;
        if (commercial != that.commercial) return false;
        if (sorting != null ? !sorting.equals(that.sorting) : that.sorting != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    /**
     * Hashes the same fields that equals compares, which keeps equal objects hashing equal. If a
     * field is added to one of the two methods, it must be added to the other.
     */
    @Override
    public int hashCode() {
        int result = freeOnly;
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (cityId != null ? cityId.hashCode() : 0);
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        result = 31 * result + (suburbId != null ? suburbId.hashCode() : 0);
        result = 31 * result + (suburbName != null ? suburbName.hashCode() : 0);
        result = 31 * result + (zipcodeId != null ? zipcodeId.hashCode() : 0);
        result = 31 * result + (zipcode != null ? zipcode.hashCode() : 0);
        result = 31 * result + (vtlat != null ? vtlat.hashCode() : 0);
        result = 31 * result + (vtlon != null ? vtlon.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (categoryName != null ? categoryName.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (minPrice != null ? minPrice.hashCode() : 0);
        result = 31 * result + (maxPrice != null ? maxPrice.hashCode() : 0);
        result = 31 * result + radius;
        result = 31 * result + (radiusString != null ? radiusString.hashCode() : 0);
        result = 31 * result + (adType != null ? adType.hashCode() : 0);
        result = 31 * result + (customerType != null ? customerType.hashCode() : 0);
        result = 31 * result + commercial;
        result = 31 * result + (sorting != null ? sorting.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    /**
     * Lists the compared fields for debugging. searchId, timestamp and location are left out, as
     * they are in equals.
     */
    @Override
    public String toString() {
        return "SavedSearchModel{" +
                "freeOnly=" + freeOnly +
                ", query='" + query + '\'' +
                ", cityId='" + cityId + '\'' +
                ", cityName='" + cityName + '\'' +
                ", suburbId='" + suburbId + '\'' +
                ", suburbName='" + suburbName + '\'' +
                ", zipcodeId='" + zipcodeId + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", vtlat='" + vtlat + '\'' +
                ", vtlon='" + vtlon + '\'' +
                ", categoryid='" + categoryId + '\'' +
                ", categoryname='" + categoryName + '\'' +
                ", price='" + price + '\'' +
                ", minprice='" + minPrice + '\'' +
                ", maxprice='" + maxPrice + '\'' +
                ", radius=" + radius +
                ", radiusString='" + radiusString + '\'' +
                ", adType='" + adType + '\'' +
                ", customerType='" + customerType + '\'' +
                ", commercial=" + commercial +
                ", sorting='" + sorting + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * class helper for creating SavedSearch Objects
     */
    public static final class SavedSearchBuilder {
        public String query;
        public String cityId;
        public String cityName;
        public String suburbId;
        public String suburbName;
        public String zipcodeId;
        public String zipcode;
        public String vtlat;
        public String vtlon;
        public String categoryId;
        public String categoryName;
        public int freeOnly;
        public String minPrice;
        public String maxPrice;
        /**
         * Defaults to 0, which getRadius returns as is, not the 50 fallback used for -1.
         */
        public int radius;
        public String adType;
        public String customerType;
        public String sorting;
        public String name;

        /**
         * SavedSearchModel(SavedSearchBuilder) copies this value into both searchId and timestamp.
         * Left at -1, both fields read as unset.
         */
        public long timestamp = -1L;

        public SavedSearchBuilder() {

        }

    }

    static {
        // Each map sends an array entry to its own index, for example "price_desc" to 2. The ad
        // type puts come in a different order, but each still uses the matching index. This block
        // runs after the array fields are initialized, so the arrays are already filled when it
        // reads them.
        final Map<String, Integer> sortingCodes = new HashMap<>(4);
        sortingCodes.put(SORTINGS[0], 0);
        sortingCodes.put(SORTINGS[1], 1);
        sortingCodes.put(SORTINGS[2], 2);
        sortingCodes.put(SORTINGS[3], 3);

        SORTING_CODES = Collections.unmodifiableMap(sortingCodes);

        final Map<String, Integer> adTypeCodes = new HashMap<>(3);
        adTypeCodes.put(AD_TYPES[0], 0);
        adTypeCodes.put(AD_TYPES[2], 2);
        adTypeCodes.put(AD_TYPES[1], 1);

        AD_TYPE_CODES = Collections.unmodifiableMap(adTypeCodes);

        final Map<String, Integer> customerTypeCodes = new HashMap<>(3);
        customerTypeCodes.put(CUSTOMER_TYPES[0], 0);
        customerTypeCodes.put(CUSTOMER_TYPES[1], 1);
        customerTypeCodes.put(CUSTOMER_TYPES[2], 2);

        CUSTOMER_TYPE_CODES = Collections.unmodifiableMap(customerTypeCodes);
    }
}
