/*
 * Maps the ServiceResult of the ad detail answer through Gson. It also exposes the contained ad
 * and the inherited result message and code under error-oriented names.
 */
package addetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ads.ServiceResult;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

/**
 * Answer of GetAdDetail and ReadAd: the service info and a result set holding the one ad.
 */
public final class AdDetailData extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public ServiceResult serviceResult;

    @Override
    public final ServiceResultCore getResultBase() {
        // Hands the parsed ServiceResult to the base class as its result core.
        return serviceResult;
    }

    /**
     * The first ad of the result set, or null when the answer holds none.
     */
    public final AdResult getAdResult() {
        // Checks each link of the chain, so a partly missing answer or an empty list yields null
        // instead of throwing. Only index 0 is ever returned.
        if (serviceResult == null || serviceResult.adResultSet == null
                || serviceResult.adResultSet.adList == null || serviceResult.adResultSet.adList.isEmpty()) {
            return null;
        }
        return serviceResult.adResultSet.adList.get(0);
    }

    /**
     * Just the inherited user message under another name.
     */
    public final String getErrorMessage() {
        return getResultMessageUser();
    }

    public final long getErrorCode() {
        return getResultCode();
    }
}
