/*
 * Provider that forwards each get() to the root AppComponent's tracker(), so it returns whatever
 * the component hands out.
 */
package modules;

import app.tracking2.AnalyticsTracker;

import di.AppComponent;

import javax.inject.Provider;

/**
 * Hands out the analytics tracker from the root graph on each get().
 */
public final class TrackerModule implements Provider<AnalyticsTracker> {

    public final AppComponent component;

    public TrackerModule(AppComponent component) {
        this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
        return component.tracker();
    }
}
