package ad;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import json.Expose;
import json.JsonKey;

public final class AdServiceResponse extends ServiceResultBase {

    @Expose
    @JsonKey( "ServiceResult" )
    public AdServiceResult serviceResult;

    /**
     * Hands the typed ServiceResult to the shared base class; it may be null.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
