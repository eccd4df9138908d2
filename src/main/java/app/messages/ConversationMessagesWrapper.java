/*
 * Gson holder that puts a ConversationMessages object under the JSON key
 * ConversationMessagesResult, next to the fields ServiceResultCore declares.
 */
package app.messages;

import app.serviceresult.ServiceResultCore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ConversationMessagesWrapper extends ServiceResultCore {

	@Expose
	@SerializedName("ConversationMessagesResult")
	public ConversationMessages conversationMessagesResult;
}
