/*
 * Gson fills totalCount and ads from the reply's totalhits and AdResult keys. The transient date
 * is skipped by serialization and stays null until the setter is called.
 */
package results;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.ArrayList;
import java.util.Date;

/**
 * One page of found ads and the total number of hits.
 */
public final class SearchResultList {

    @Expose
    @SerializedName("totalhits")
    public int totalCount;

    @Expose
    @SerializedName("AdResult")
    public ArrayList<AdResult> ads;

    /** Ads newer than this date are shown under the "new" header; set by the saved-search load. */
    public transient Date headerSeparatorDate;

    /** Never null: a page without ads gives an empty list. */
    public final ArrayList<AdResult> getAds() {
        // A missing list is replaced once and stored, so later calls return the same instance and
        // changes made to it stay.
        if (ads == null) {
            ads = new ArrayList<>();
        }
        return ads;
    }

    public final int getTotalCount() {
        // 0 when the reply had no totalhits key.
        return totalCount;
    }

    public final void setHeaderSeparatorDate(Date headerSeparatorDate) {
        this.headerSeparatorDate = headerSeparatorDate;
    }
}
