package inbox2;

import error.ApiException;
import inboxaction.InboxActionResponse;
import response.BaseServiceResponse;

import wj.e_2;

/**
 * Passes xj.a_2.d on success. Anything else, including missing service info, fails with an
 * ApiException wrapping the response.
 */
public final class ResponseChecker implements e_2 {

    @Override
    public Object call(Object o) {
        BaseServiceResponse response = (InboxActionResponse) o;
        return response.hasServiceInfo() && response.isSuccess() ? xj.a_2.d :
                rj.b_2.b(new ApiException(response));
    }
}
