/*
 * Gson model of a SendMail answer: the "ServiceResult" JSON object is bound to serviceResult, and
 * getResultBase hands it to ServiceResultBase so the base class's success checks read it.
 */
package mail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

import observe.ObserveServiceResult;

/**
 * Answer of SendMail; it holds only the service info, success is read from it.
 */
public final class SendMailResponse extends ServiceResultBase {

    @Expose
    @SerializedName("ServiceResult")
    public ObserveServiceResult serviceResult;

    /**
     * Returns null when the answer had no "ServiceResult" object.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
