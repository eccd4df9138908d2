package app.account;

import de.teldetec.kleinanzeigen.util.TextUtil;

import app.customerapi.CustomerExistsResponse;
import app.domain.CustomerExistence;
import app.errors.ApiException;

public final class CustomerExistsFunction implements wj.e_2, TextUtil.UnlinkCallback {
    public final Object owner;

    public CustomerExistsFunction(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object result) {
        CustomerExistsResponse response = (CustomerExistsResponse) result;
        rj.b_2 single;
        // Success alone is not enough. A response without a result also fails, with an
        // ApiException carrying the response.
        if (response.isSuccessful() && response.hasResult()) {
            CustomerExistence existence = new CustomerExistence();
            existence.exists = response.serviceResult.customerExists.isCustomerExists;
            single = new bk.h_2<>(existence);
        } else {
            single = rj.b_2.b(new ApiException(response));
        }
        return single;
    }
}
