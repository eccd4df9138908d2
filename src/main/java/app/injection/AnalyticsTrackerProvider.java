/*
 * Supplies the component's analytics tracker on every get call, failing with a
 * NullPointerException when the component returns null instead of handing out a null tracker.
 */
package app.injection;

import java.util.Objects;
import app.adapter.AdapterDependencies;
import di.AppComponent;
import javax.inject.Provider;
import app.tracking2.AnalyticsTracker;

public final class AnalyticsTrackerProvider implements Provider, AdapterDependencies {

  public final AppComponent component;

  public AnalyticsTrackerProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    AnalyticsTracker tracker = component.tracker();
    Objects.requireNonNull(tracker);
    return tracker;
  }
}
