package inbox;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import json.Expose;
import json.JsonKey;

public final class InboxUploadResponse extends ServiceResultBase {

    @Expose
    @JsonKey("ServiceResult")
    public InboxUploadResult serviceResult;

    /**
     * Hands the typed upload result to the shared base class; it may be null.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
