/*
 * Static pass-through to ImageViewCompat.setImageTintList, which chooses how to apply the tint
 * list for the running API level.
 */
package tint;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Tints an image view's drawable on every API level.
 */
public final class ImageTintHelper {

    private ImageTintHelper() {
    }

    public static void setTintList(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
