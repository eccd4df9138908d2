/*
 * Builds AppModule with this Application, wraps it in AppComponent and stores the result in the
 * static AppComponentHolder.instance.
 */
package de.teldetec.kleinanzeigen;

import android.app.Application;

import di.AppComponent;
import di.AppComponentHolder;
import di.AppModule;

/**
 * The app's Application: builds the root object graph and sets its holder before any activity or
 * service of the app runs.
 */
public class KleinanzeigenApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponentHolder.instance = new AppComponentHolder(new AppComponent(new AppModule(this)));
    }
}
