/*
 * Zoomable image view, built without attributes, that gives itself a unique generated id on
 * creation.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ZoomImageView extends ImageViewTouch {
    public ZoomImageView(Context context) {
        super(context, null);
        setId(View.generateViewId());
    }
}
