package inbox2;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import inboxblock.BlockConversationResponse;
import app.serviceresult.ServiceResultBase;


/**
 * Completes without a value on success. Anything else, including missing service info, fails with an
 * ApiException wrapping the response.
 */
public final class ResponseChecker implements Func1 {

    @Override
    public Object call(Object o) {
        ServiceResultBase response = (BlockConversationResponse) o;
        return response.hasServiceInfo() && response.isSuccess() ? Observable.empty() :
                Observable.error(new ApiException(response));
    }
}
