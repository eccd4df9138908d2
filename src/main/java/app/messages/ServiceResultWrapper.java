package app.messages;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;
import gson.Expose;
import gson.SerializedName;

public final class ServiceResultWrapper extends ServiceResultBase {

	@Expose
	@SerializedName("ServiceResult")
	public ConversationMessagesWrapper serviceResult;

	/**
	 * Hands the nested ServiceResult payload to the base type as its result core.
	 */
	@Override
	public final ServiceResultCore getResultBase() {
		return serviceResult;
	}
}
