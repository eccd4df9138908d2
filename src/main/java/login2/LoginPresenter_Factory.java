package login2;

import app.account.AuthApiHolder;
import authapi.AuthApiHolderFactory;
import customercenter.CustomerCenterService;
import advertise.presenter.AdDao;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import app.identity.InstallIdProvider;
import logindi.LoginPresenterModule;
import modules.CustomerCenterServiceFactory;
import app.network.AppPreferences;
import app.registration2.RegistrationDependencies;
import app.registration2.RegistrationDependenciesFactory;
import app.tracking2.AnalyticsTracker;
import validation.Validator;
import validation.ValidatorProvider;

public final class LoginPresenter_Factory implements di.a_2 {

    public final di.a_2<AnalyticsTracker> trackerProvider;
    public final di.a_2<AppPreferences> sessionStoreProvider;
    public final di.a_2<AdDao> repositoryProvider;
    public final di.a_2<TeldetecJsonApi> apiProvider;
    public final di.a_2<InstallIdProvider> settingsProvider;
    public final di.a_2<CustomerCenterService> customerCenterServiceProvider;
    public final di.a_2<AuthApiHolder> apiWrapperProvider;
    public final di.a_2<Validator> validatorProvider;
    public final di.a_2<RegistrationDependencies> resourcesProvider;

    public LoginPresenter_Factory(
            LoginPresenterModule.ProvidesTracker trackerProvider,
            LoginPresenterModule.ProvidesPreferences sessionStoreProvider,
            LoginPresenterModule.ProvidesAdDao repositoryProvider,
            LoginPresenterModule.ProvidesJsonApi apiProvider,
            LoginPresenterModule.ProvidesInstallId settingsProvider,
            CustomerCenterServiceFactory customerCenterServiceProvider,
            AuthApiHolderFactory apiWrapperProvider,
            ValidatorProvider validatorProvider,
            RegistrationDependenciesFactory resourcesProvider) {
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
