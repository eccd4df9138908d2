package app.auth;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class LoginResponse extends ServiceResultBase {
    @k8.a_2
    @k8.c_2(value = "ServiceResult")
    public LoginTokenResponse serviceResult;


    /**
     * Returns serviceResult as the common base; it is null when the field was never set.
     */
    @Override
    public final ServiceResultCore getResultBase() {
        return serviceResult;
    }
}
