/*
 * Stateless provider that returns a new RegistrationService on every get(); InstanceHolder keeps
 * one shared factory.
 */
package app.registration2;

import javax.inject.Provider;

public final class RegistrationFactory implements Provider {

	@Override
    public final Object get() {
		return new RegistrationService();
	}

	public static final class InstanceHolder {
		public static final RegistrationFactory INSTANCE = new RegistrationFactory();
	}
}
