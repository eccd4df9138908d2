/*
 * Provider that forwards each get() to the root AppComponent's preferences(), so the phone
 * verification reads the shared preferences.
 */
package phoneinjection;

import app.network.AppPreferences;

import di.AppComponent;

import javax.inject.Provider;

/**
 * The app's preferences from the root graph, for the phone verification.
 */
public final class VerificationPreferencesProvider implements Provider<AppPreferences> {

    public final AppComponent component;

    public VerificationPreferencesProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public AppPreferences get() {
        return component.preferences();
    }
}
