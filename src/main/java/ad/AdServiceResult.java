package ad;

import app.serviceresult.ServiceResultCore;

import json.Expose;
import json.JsonKey;

/**
 * Adds the AdResultSet payload to the common service result fields.
 */
public final class AdServiceResult extends ServiceResultCore {

    @Expose
    @JsonKey( "AdResultSet" )
    public AdResultSet adResultSet;
}
