/*
 * Implements javax.inject Provider by building a new LoginPresenter on each get call. Each of the
 * nine dependencies is pulled from its own Provider at that moment, not when the factory is
 * created. Nothing is cached, so two calls yield two presenters, each sharing whatever its
 * providers return.
 */
package login2;

import app.account.AuthApiHolder;
import customercenter.CustomerCenterService;
import dao.AdDao;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import app.identity.InstallIdProvider;
import app.network.AppPreferences;
import app.registration2.RegistrationDependencies;
import app.tracking2.AnalyticsTracker;
import emailcheck.EmailValidator;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Provider {

    public final Provider<AnalyticsTracker> trackerProvider;
    public final Provider<AppPreferences> sessionStoreProvider;
    public final Provider<AdDao> repositoryProvider;
    public final Provider<TeldetecJsonApi> apiProvider;
    public final Provider<InstallIdProvider> settingsProvider;
    public final Provider<CustomerCenterService> customerCenterServiceProvider;
    /**
     * Supplies the AuthApiHolder that becomes the presenter's apiProvider field, while this
     * factory's apiProvider supplies the TeldetecJsonApi instead.
     */
    public final Provider<AuthApiHolder> apiWrapperProvider;
    public final Provider<EmailValidator> validatorProvider;
    public final Provider<RegistrationDependencies> resourcesProvider;

    /**
     * The raw Provider parameters go into typed fields unchecked, so a provider of the wrong type
     * fails only inside get, with a ClassCastException when its value reaches the constructor.
     */
    public LoginPresenter_Factory(
            Provider trackerProvider,
            Provider sessionStoreProvider,
            Provider repositoryProvider,
            Provider apiProvider,
            Provider settingsProvider,
            Provider customerCenterServiceProvider,
            Provider apiWrapperProvider,
            Provider validatorProvider,
            Provider resourcesProvider) {
        this.trackerProvider = trackerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
        this.customerCenterServiceProvider = customerCenterServiceProvider;
        this.apiWrapperProvider = apiWrapperProvider;
        this.validatorProvider = validatorProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        // Arguments must keep the LoginPresenter constructor's parameter order.
        return new LoginPresenter(
                this.trackerProvider.get(),
                this.sessionStoreProvider.get(),
                this.repositoryProvider.get(),
                this.apiProvider.get(),
                this.settingsProvider.get(),
                this.customerCenterServiceProvider.get(),
                this.apiWrapperProvider.get(),
                this.validatorProvider.get(),
                this.resourcesProvider.get());
    }
}
