/*
 * Gson model that adds the parsed "AdResultSet" payload of an ad query to the shared result core.
 */
package ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultCore;

public final class ServiceResult extends ServiceResultCore {

	@Expose
	@SerializedName("AdResultSet")
	public AdResultSet adResultSet;

}
