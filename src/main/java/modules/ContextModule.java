/*
 * Provider that forwards each get() to the root AppComponent's context(), so nothing is cached
 * here.
 */
package modules;

import android.content.Context;

import di.AppComponent;

import javax.inject.Provider;

/**
 * Hands out the application context from the root graph on each get().
 */
public final class ContextModule implements Provider<Context> {

    public final AppComponent component;

    public ContextModule(AppComponent component) {
        this.component = component;
    }

    @Override
    public Context get() {
        return component.context();
    }
}
