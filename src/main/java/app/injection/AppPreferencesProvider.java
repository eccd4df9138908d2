package app.injection;

import androidx.lifecycle.k0;

import app.di.AppComponent;
import javax.inject.Provider;
import app.network.AppPreferences;

public final class AppPreferencesProvider implements Provider {

  public final AppComponent component;

  public AppPreferencesProvider(AppComponent component) {
    this.component = component;
  }

  /**
   * Each call goes back to the component, so no preferences instance is held here.
   */
  @Override
  public final Object get() {
    AppPreferences preferences = component.getAppPreferences();
    k0.f(preferences);
    return preferences;
  }
}
