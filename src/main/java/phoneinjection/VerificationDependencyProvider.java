/*
 * Provider that forwards each get() to the root AppComponent's tracker(), so the phone
 * verification tracks through the shared tracker.
 */
package phoneinjection;

import app.tracking2.AnalyticsTracker;

import di.AppComponent;

import javax.inject.Provider;

/**
 * The tracker from the root graph, for the phone verification.
 */
public final class VerificationDependencyProvider implements Provider<AnalyticsTracker> {

    public final AppComponent component;

    public VerificationDependencyProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
        return component.tracker();
    }
}
