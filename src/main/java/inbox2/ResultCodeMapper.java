/*
 * Checks a delete-conversation response. Success completes without a value; a failure with service
 * info and code 10202 becomes a ConversationDeleteResponse error; every other failure becomes an
 * ApiException.
 */
package inbox2;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import app.conversation.DeleteConversationResponse;
import app.inbox.ConversationDeleteResponse;


public final class ResultCodeMapper implements Func1 {

    @Override
    public Object call(Object o) {
        // Service info is tested again before resultCode is read, so a response without service
        // info never reaches the code comparison.
        DeleteConversationResponse response = (DeleteConversationResponse) o;
        // result code 10202 gets its own error type
        return response.hasServiceInfo() && response.isSuccess() ? Observable.empty() :
               response.hasServiceInfo() && response.serviceResult.serviceInfo.resultCode == 10202L
                       ? Observable.error(new ConversationDeleteResponse(response)) :
               Observable.error(new ApiException(response));
    }
}
