/*
 * Mutable holder whose fields stay zero until its user sets them.
 */
package radius;

/**
 * Stroke and fill of the search area circle on the filter map.
 */
public final class RadiusCircleStyle {

    public int strokeColor;
    public float strokeWidth;
    public int fillColor;
}
