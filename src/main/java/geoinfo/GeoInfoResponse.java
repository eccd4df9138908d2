/*
 * Mirrors the JSON nesting ServiceResult, then GeoListing, then the GeoInfo list, and
 * getResultBase hands the ServiceResult to the shared result handling. Any level can be null when
 * its key is absent, so readers check serviceResult, geoListing and the list in turn.
 */
package geoinfo;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of GetGeoInfos: the matching places. Serializable, so reverse lookups can be cached in a
 * file (the service info is not written and is set again on reading).
 */
public final class GeoInfoResponse extends ServiceResultBase implements Serializable {

    @Expose
    @SerializedName("ServiceResult")
    public GeoInfoServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    /**
     * Nested static classes need no outer instance, so Gson and Java serialization can build them
     * on their own.
     */
    public static final class GeoInfoServiceResult extends ServiceResultCore implements Serializable {

        @Expose
        @SerializedName("GeoListing")
        public GeoListing geoListing;
    }

    public static final class GeoListing implements Serializable {

        @Expose
        @SerializedName("GeoInfo")
        public List<GeoInfoEntity> geoInfoEntities;
    }
}
