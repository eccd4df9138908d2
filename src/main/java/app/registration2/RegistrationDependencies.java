/*
 * Immutable pair of a registration service and the web API, passed together to the result
 * transformer in SaveRegistrationTask.
 */
package app.registration2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class RegistrationDependencies {

    public final RegistrationService session;
    public final TeldetecJsonApi webApi;


	public RegistrationDependencies(final RegistrationService session, final TeldetecJsonApi webApi) {
		this.session = session;
		this.webApi = webApi;
	}

}
