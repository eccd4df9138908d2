/*
 * Supplies the Application to AppComponent; provideContext returns the application itself, so
 * collaborators built from it live as long as the process.
 */
package di;

import android.app.Application;
import android.content.Context;

/**
 * The application-wide module: holds the Application, which is the Context every app-wide
 * collaborator is built from.
 */
public final class AppModule {

    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }
}
