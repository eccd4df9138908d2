/*
 * Returns the component's JSON API on each get call, throwing a NullPointerException rather than
 * returning null when the component supplies none.
 */
package app.injection;

import java.util.Objects;
import di.AppComponent;
import javax.inject.Provider;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

public final class TeldetecApiProvider implements Provider {

  public final AppComponent component;

  public TeldetecApiProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    TeldetecJsonApi api = component.api();
    Objects.requireNonNull(api);
    return api;
  }
}
