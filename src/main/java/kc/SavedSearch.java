/*
 * Gson model of one saved search as the service sends it, mapping lower-case JSON keys such as
 * "searchid", "catid" and "pricemin" to Java fields. Numeric fields use boxed types, so a key that
 * is absent stays null rather than zero, and callers must check for null before unboxing. price
 * and sorting are kept as the strings received.
 */
package kc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SavedSearch {
    @Expose @SerializedName("searchid")
    public Long searchId;

    @Expose
    public String name;

    @Expose
    public String search;

    @Expose
    public String price;

    @Expose
    public Integer radius;

    @Expose
    public Integer commercial;

    @Expose
    public String sorting;

    @Expose @SerializedName("dealtype")
    public String dealType;

    @Expose @SerializedName("catid")
    public String categoryId;

    @Expose @SerializedName("catname")
    public String categoryName;

    @Expose @SerializedName("cityid")
    public Integer cityId;

    @Expose @SerializedName("cityname")
    public String cityName;

    @Expose @SerializedName("suburbid")
    public Integer suburbId;

    @Expose @SerializedName("suburbname")
    public String suburbName;

    @Expose @SerializedName("zipcodeid")
    public Integer zipCodeId;

    @Expose @SerializedName("zipcodevalue")
    public String zipCodeValue;

    /**
     * Both coordinates arrive as Integer values, not floating point.
     */
    @Expose @SerializedName("vtlat")
    public Integer vtLat;

    @Expose @SerializedName("vtlong")
    public Integer vtLong;

    @Expose @SerializedName("pricemin")
    public Integer priceMin;

    @Expose @SerializedName("pricemax")
    public Integer priceMax;
}
