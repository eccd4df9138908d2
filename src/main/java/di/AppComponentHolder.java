/*
 * A single static slot for the graph; reading instance before the application assigns it yields
 * null.
 */
package di;

/**
 * Holds the root graph. The application sets {@link #instance} in onCreate, before any activity or
 * service runs; screens read {@code AppComponentHolder.instance.component}.
 */
public final class AppComponentHolder {

    public static AppComponentHolder instance;

    public final AppComponent component;

    public AppComponentHolder(AppComponent component) {
        this.component = component;
    }
}
