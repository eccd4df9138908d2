/*
 * A mutable holder filled field by field; position and title start as null.
 */
package app.geo;

/**
 * A marker to add to the map; iconResId -1 keeps the map's default marker icon.
 */
public final class MarkerModel {

    public GeoPoint position;
    public CharSequence title;
    public int iconResId = -1;
}
