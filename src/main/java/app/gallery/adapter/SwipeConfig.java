/*
 * Reads gallery_drag_scale from resources once, when the object is built, resolving references,
 * and keeps it as the float dragScale.
 */
package app.gallery.adapter;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * How a dragged preview picture is shown while it moves: lifted by a slight enlargement.
 */
public final class SwipeConfig {

    public final float dragScale;

    public SwipeConfig(Resources resources) {
        TypedValue value = new TypedValue();
        resources.getValue(at.laendleanzeiger.kleinanzeigen.R.dimen.gallery_drag_scale, value, true);
        this.dragScale = value.getFloat();
    }
}
