/*
 * Hands out the component's preferences object each time get is called; Objects.requireNonNull
 * turns a null from the component into a NullPointerException.
 */
package app.injection;

import java.util.Objects;
import di.AppComponent;
import javax.inject.Provider;
import app.network.AppPreferences;

public final class AppPreferencesProvider implements Provider {

  public final AppComponent component;

  public AppPreferencesProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    AppPreferences preferences = component.preferences();
    Objects.requireNonNull(preferences);
    return preferences;
  }
}
