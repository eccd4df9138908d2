/*
 * Provider that assembles a new PhoneVerificationPresenter from four injected providers.
 */
package phonefactory;

import app.account.ContactApiHolder;
import app.account.ProfileApiHolder;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;

import javax.inject.Provider;

import phonepresenter.PhoneVerificationPresenter;

/**
 * Builds a PhoneVerificationPresenter from its four providers on each get().
 */
public final class VerificationPresenterProvider implements Provider<PhoneVerificationPresenter> {

    public final Provider<AppPreferences> preferencesProvider;
    public final Provider<AnalyticsTracker> trackerProvider;
    public final Provider<ProfileApiHolder> userRepositoryProvider;
    public final Provider<ContactApiHolder> verificationRepositoryProvider;

    public VerificationPresenterProvider(Provider<AppPreferences> preferencesProvider, Provider<AnalyticsTracker> trackerProvider,
                                         Provider<ProfileApiHolder> userRepositoryProvider,
                                         Provider<ContactApiHolder> verificationRepositoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.trackerProvider = trackerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.verificationRepositoryProvider = verificationRepositoryProvider;
    }

    @Override
    public PhoneVerificationPresenter get() {
        // Every get() asks each provider again and builds a new presenter, so presenters share
        // only what those providers reuse; the arguments follow the constructor order of
        // preferences, tracker, the code-request holder and the verification holder.
        return new PhoneVerificationPresenter(preferencesProvider.get(), trackerProvider.get(),
                userRepositoryProvider.get(), verificationRepositoryProvider.get());
    }
}
