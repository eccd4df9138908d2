package app.aboutinfo;

import aboutapi.AboutInformation;
import aboutapi.AboutResponse;
import aboutapi.AboutServiceResult;

import bk.h_2;

import de.teldetec.kleinanzeigen.about.presenation.model.AboutInformationModel;

import errors.ApiException;

import wj.e_2;

public final class AboutInformationMapper implements e_2 {
	public final AboutDependencies dependencies;

	public AboutInformationMapper(AboutDependencies dependencies) {
		this.dependencies = dependencies;
	}

	@Override
	public final Object call(Object o) {
		AboutResponse aboutResponse = (AboutResponse) o;
		AboutDependencies deps = dependencies;
		// Both an unsuccessful and an invalid response become an ApiException, and no model is
		// built.
		if (!aboutResponse.isSuccessful() || !aboutResponse.isValid()) {
			return rj.b_2.b(new ApiException(aboutResponse));
		}
		// getClass() only forces a NullPointerException here when constants is null.
		deps.constants.getClass();
		AboutInformationModel model = new AboutInformationModel();
		AboutServiceResult serviceResult = aboutResponse.serviceResult;
		// A missing result or missing information leaves imprint, security and termsOfService
		// unset instead of failing.
		if (serviceResult != null) {
			AboutInformation aboutInformation = serviceResult.information;
			if (aboutInformation != null) {
				model.imprint = aboutInformation.imprint;
				model.security = aboutInformation.security;
				model.termsOfService = aboutInformation.termsOfService;
			}
		}
		return new h_2<>(model);
	}
}
