package app.map;

import n6.b_2;

/**
 * Holds the map delegate it was built with; the reference never changes.
 */
public final class MapWrapper {
    public final b_2 delegate;

    public MapWrapper(b_2 delegate) {
        this.delegate = delegate;
    }
}
