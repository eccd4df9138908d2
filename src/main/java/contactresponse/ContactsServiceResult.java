package contactresponse;

import json.Expose;
import json.JsonKey;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class ContactsServiceResult extends ServiceResultBase {

    /**
     * Read from the JSON key "ServiceResult" and returned as the shared result base.
     */
    @Expose
    @JsonKey("ServiceResult")
    public ContactsServiceResultCore serviceResult;

    @Override
    public ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
