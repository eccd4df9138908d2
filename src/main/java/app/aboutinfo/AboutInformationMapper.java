/*
 * Turns one GetInfoResponse into an observable. It yields an error wrapping an ApiException when
 * the call failed or lacks service info. Otherwise it yields a single AboutInformationModel filled
 * with the imprint, security and terms text.
 */
package app.aboutinfo;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import info.AboutInformation;
import info.AboutServiceResult;
import info.GetInfoResponse;


import de.teldetec.kleinanzeigen.about.presenation.model.AboutInformationModel;



public final class AboutInformationMapper implements Func1 {
	public final AboutDependencies dependencies;

	public AboutInformationMapper(AboutDependencies dependencies) {
		this.dependencies = dependencies;
	}

	@Override
	public final Object call(Object o) {
		GetInfoResponse aboutResponse = (GetInfoResponse) o;
		AboutDependencies deps = dependencies;
		// Both checks must pass, so a successful response without service info still reaches
		// subscribers as onError.
		if (!aboutResponse.isSuccess() || !aboutResponse.hasServiceInfo()) {
			return Observable.error(new ApiException(aboutResponse));
		}
		deps.constants.getClass();
		AboutInformationModel model = new AboutInformationModel();
		AboutServiceResult serviceResult = aboutResponse.serviceResult;
		// A missing serviceResult or information block yields an empty model with null fields
		// rather than an error.
		if (serviceResult != null) {
			AboutInformation aboutInformation = serviceResult.information;
			if (aboutInformation != null) {
				model.imprint = aboutInformation.imprint;
				model.security = aboutInformation.security;
				model.termsOfService = aboutInformation.termsOfService;
			}
		}
		return Observable.just(model);
	}
}
