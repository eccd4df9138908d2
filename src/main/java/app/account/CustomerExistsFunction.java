/*
 * Maps a CusExistsResponse to a one-item observable of CustomerExistence. It gives an ApiException
 * error instead when the call failed or the reply has no customerExists part.
 */
package app.account;

import api.ApiException;
import rx.functions.Func1;
import rx.Observable;
import de.teldetec.kleinanzeigen.util.TextUtil;

import customer.CusExistsResponse;
import app.domain.CustomerExistence;

public final class CustomerExistsFunction implements Func1, TextUtil.UnlinkCallback {
    public final Object owner;

    public CustomerExistsFunction(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object result) {
        CusExistsResponse response = (CusExistsResponse) result;
        Observable single;
        // Both checks are needed: a successful response can still lack customerExists, and reading
        // isCustomerExists from null would throw.
        if (response.isSuccess() && response.serviceResult.customerExists != null) {
            CustomerExistence existence = new CustomerExistence();
            existence.exists = response.serviceResult.customerExists.isCustomerExists;
            single = Observable.just(existence);
        } else {
            single = Observable.error(new ApiException(response));
        }
        return single;
    }
}
