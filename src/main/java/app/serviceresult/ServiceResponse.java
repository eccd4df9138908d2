package app.serviceresult;

import app.autopush.CreditInfoResponse;

public final class ServiceResponse extends ServiceResultBase {

    @k8.a_2
    @k8.c_2(value = "ServiceResult")
    public CreditInfoResponse serviceResult;

    /**
     * When serviceResult is null, hasServiceInfo() is false and all status checks fail.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
