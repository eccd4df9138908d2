package inbox2;

import conversation.ConversationActionResponse;
import error.ApiException;
import app.inbox.ConversationDeleteResponse;

import wj.e_2;

/**
 * Success is tested first, so code 10202 matters only on failure. A response without service info
 * always becomes an ApiException.
 */
public final class ResultCodeMapper implements e_2 {

    @Override
    public Object call(Object o) {
        ConversationActionResponse response = (ConversationActionResponse) o;
        // result code 10202 gets its own error type
        return response.hasServiceInfo() && response.isSuccess() ? xj.a_2.d :
               response.hasServiceInfo() && response.serviceResult.serviceInfo.resultCode == 10202L
                       ? rj.b_2.b(new ConversationDeleteResponse(response)) :
               rj.b_2.b(new ApiException(response));
    }
}
