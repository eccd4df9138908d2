/*
 * Top-level Gson holder for the conversation messages response, with the result nested under the
 * JSON key ServiceResult.
 */
package app.messages;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ServiceResultWrapper extends ServiceResultBase {

	@Expose
	@SerializedName("ServiceResult")
	public ConversationMessagesWrapper serviceResult;

	/**
	 * Returns the nested result as its ServiceResultCore base; null if the JSON had no
	 * ServiceResult.
	 */
	@Override
	public final ServiceResultCore getResultBase() {
		return serviceResult;
	}
}
