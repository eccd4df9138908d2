/*
 * Holds a map Circle in a final field set at construction.
 */
package app.map;

import com.google.android.gms.maps.model.Circle;

public final class MapWrapper {
    public final Circle delegate;

    public MapWrapper(Circle delegate) {
        this.delegate = delegate;
    }
}
