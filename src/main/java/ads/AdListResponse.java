/*
 * Gson shape of an ad list answer. The nested result adds the ad page under AdResultSet, and the
 * accessors guard against its absence.
 */
package ads;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import results.SearchResultList;

/**
 * Answer of GetAds and GetObservedAds: one page of ads.
 */
public final class AdListResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public AdListServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }

    /**
     * A present but empty page still counts as a result; only a missing ServiceResult or
     * AdResultSet yields false.
     */
    public final boolean hasResult() {
        return serviceResult != null && serviceResult.searchResultList != null;
    }

    /** The page of ads, or null when the answer carries none. */
    public final SearchResultList getResult() {
        // Null when hasResult is false, never a partial object.
        return hasResult() ? serviceResult.searchResultList : null;
    }

    public static final class AdListServiceResult extends ServiceResultCore {

        @Expose
        @SerializedName("AdResultSet")
        public SearchResultList searchResultList;
    }
}
