/*
 * ApiException built from a delete-conversation response that also exposes the ids reported as
 * deleted. response.serviceResult must be non-null. When its deleteConversationResult, or that
 * result's succeeded list, is null, succeededIds is an empty list rather than null.
 */
package app.inbox;

import api.ApiException;
import app.conversation.DeleteConversationResponse;
import app.conversation.DeleteConversationResult;

import java.util.ArrayList;
import java.util.List;

public final class ConversationDeleteResponse extends ApiException {

    public final List<String> succeededIds;

    public ConversationDeleteResponse(DeleteConversationResponse response) {
        super(response);

        DeleteConversationResult deleteConversationResult =
                response.serviceResult.deleteConversationResult;

        final List<String> ids = deleteConversationResult != null &&
                deleteConversationResult.succeeded != null ?
                deleteConversationResult.succeeded :
                new ArrayList<String>(0);

        succeededIds = ids;
    }

}
