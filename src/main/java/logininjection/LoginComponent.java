/*
 * Builds the login screen's presenter provider once. It wires LoginPresenter_Factory with
 * providers taken from the root AppComponent plus factories made here over the same api provider.
 * The arguments must stay in the order LoginPresenter_Factory's constructor expects.
 */
package logininjection;

import app.account.ServiceFactory;
import app.registration2.RegistrationDependenciesFactory;

import modules.CustomerCenterServiceFactory;

import di.AppComponent;

import emailcheck.EmailValidator;

import javax.inject.Provider;

import login2.LoginPresenter;
import login2.LoginPresenter_Factory;

/**
 * Object graph of the login screen, built over the application's root graph. Every get() of the
 * presenter provider builds a new LoginPresenter.
 */
public final class LoginComponent {

    public final Provider<LoginPresenter> presenterProvider;

    public LoginComponent(AppComponent component) {
        // Tracker, preferences, ad DAO, api and install id come from the root component's
        // providers. The customer center, service and registration factories are created for this
        // component, and all of them wrap component.apiProvider.
        presenterProvider = new LoginPresenter_Factory(
                component.trackerProvider,
                component.preferencesProvider,
                component.adDaoProvider,
                component.apiProvider,
                component.installIdProviderProvider,
                new CustomerCenterServiceFactory(component.apiProvider),
                new ServiceFactory(component.apiProvider, 0),
                new Provider<EmailValidator>() {
                    @Override
                    public EmailValidator get() {
                        // Each get returns a new EmailValidator; nothing is cached.
                        return new EmailValidator();
                    }
                },
                new RegistrationDependenciesFactory(component.apiProvider));
    }
}
