/*
 * Wraps one AppComponent in a final field and implements AdapterDependencies, so it can be passed
 * wherever that type is expected.
 */
package app.injection;

import app.adapter.AdapterDependencies;

import di.AppComponent;

/**
 * A screen's view of the root graph: views and adapters take their collaborators from
 * {@link #appComponent}.
 */
public final class ComponentProvider implements AdapterDependencies {

    public final AppComponent appComponent;

    public ComponentProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
