/*
 * Provider that forwards each get() to the root AppComponent's preferences(), so it returns
 * whatever the component hands out.
 */
package modules;

import app.network.AppPreferences;

import di.AppComponent;

import javax.inject.Provider;

/**
 * Hands out the user's preferences and session from the root graph on each get().
 */
public final class UserModule implements Provider<AppPreferences> {

    public final AppComponent component;

    public UserModule(AppComponent component) {
        this.component = component;
    }

    @Override
    public AppPreferences get() {
        return component.preferences();
    }
}
