/*
 * ServiceResult body for ad calls: the common ServiceResultCore fields plus the nested
 * AdResultSet.
 */
package ad;

import app.serviceresult.ServiceResultCore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdServiceResult extends ServiceResultCore {

    @Expose
    @SerializedName( "AdResultSet" )
    public AdResultSet adResultSet;
}
