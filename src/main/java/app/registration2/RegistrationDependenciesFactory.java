/*
 * Builds a new RegistrationDependencies on each get(), pairing a fresh RegistrationService from
 * the shared RegistrationFactory instance with whatever the given API provider returns at that
 * moment.
 */
package app.registration2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import javax.inject.Provider;

public final class RegistrationDependenciesFactory implements Provider {

    public final Provider<RegistrationService> registrationFactory;
    public final Provider<TeldetecJsonApi> apiProvider;

	public RegistrationDependenciesFactory(final Provider apiProvider) {
		this.registrationFactory = RegistrationFactory.InstanceHolder.INSTANCE;
		this.apiProvider = apiProvider;
	}

	@Override
    public final Object get() {
		return new RegistrationDependencies(registrationFactory.get(), apiProvider.get());
	}
}
