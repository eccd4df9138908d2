/*
 * Injection provider that builds a new PhoneNumberEditPresenter on each get call. It takes the
 * concrete provider classes from AppComponent and from the phone and contact packages and keeps
 * them as generic Provider fields. When get runs, it asks each one for its value in the
 * constructor's parameter order.
 */
package app.profile;

import app.account.ContactHolder;
import app.account.ContactSaver;

import javax.inject.Provider;

import app.injection3.AppComponent;

import app.network.AppPreferences;

import app.util.PhoneLinkifier;

import app.phone.PhoneServiceProvider;

import app.contacts.ContactServiceProvider;

public final class PhoneNumberEditPresenterFactory implements Provider {

    public final Provider<AppPreferences> repositoryProvider;
    public final Provider<PhoneLinkifier> dialogFactoryProvider;
    public final Provider<ContactSaver> phoneServiceProvider;
    public final Provider<ContactHolder> contactServiceProvider;

    public PhoneNumberEditPresenterFactory(AppComponent.AppPreferencesProvider repositoryProvider,
                                    AppComponent.PhoneLinkifierProvider dialogFactoryProvider,
                                    PhoneServiceProvider phoneServiceProvider,
                                    ContactServiceProvider contactServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.phoneServiceProvider = phoneServiceProvider;
        this.contactServiceProvider = contactServiceProvider;
    }

    @Override
    public final Object get() {
        // The class implements the raw Provider, so get is typed as returning Object, although it
        // only returns a PhoneNumberEditPresenter.
        return new PhoneNumberEditPresenter(
                repositoryProvider.get(),
                dialogFactoryProvider.get(),
                phoneServiceProvider.get(),
                contactServiceProvider.get()
        );
    }
}
