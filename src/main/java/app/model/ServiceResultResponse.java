/*
 * Maps a Gson envelope whose ServiceResult JSON object is read as a CategoriesResponse and
 * returned by getResultBase as the core result.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class ServiceResultResponse extends ServiceResultBase implements Serializable {
	@Expose
	@SerializedName("ServiceResult")
	public CategoriesResponse serviceResult;

	@Override
	public final ServiceResultCore getResultBase() {
		return serviceResult;
	}
}
