/*
 * A plain data holder mapped key by key through @SerializedName, with no logic. Ids and
 * coordinates are boxed, so a key missing from the answer leaves its field null rather than 0, and
 * callers must check before unboxing. Serializable lets entities go into a cache file together
 * with their response.
 */
package geoinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One place of a GetGeoInfos answer: city, suburb and zip code with their ids, coordinates and
 * the map's vt position.
 */
public final class GeoInfoEntity implements Serializable {

    @Expose
    @SerializedName("cityid")
    public Integer cityId;

    @Expose
    @SerializedName("city")
    public String cityName;

    @Expose
    @SerializedName("country")
    public String country;

    @Expose
    @SerializedName("suburb")
    public String subUrb;

    @Expose
    @SerializedName("suburbid")
    public Integer subUrbId;

    @Expose
    @SerializedName("zipcode")
    public String zipCode;

    @Expose
    @SerializedName("zipcodeid")
    public Integer zipCodeId;

    @Expose
    @SerializedName("latdecimal")
    public Double latDecimal;

    @Expose
    @SerializedName("londecimal")
    public Double lonDecimal;

    @Expose
    @SerializedName("vtlat")
    public Integer vtLat;

    @Expose
    @SerializedName("vtlong")
    public Integer vtLong;
}
