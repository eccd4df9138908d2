package app.model;

import java.io.Serializable;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class ServiceResultResponse extends ServiceResultBase implements Serializable {
	@k8.a_2
	@k8.c_2("ServiceResult")
	public CategoriesResponse serviceResult;

	@Override
	public final ServiceResultCore getResultBase() {
		// Returns the categories payload through the common ServiceResultCore type.
		return serviceResult;
	}
}
