/*
 * Text input that shows location, phone and email icons side by side at its end, stacked with any
 * existing end drawable into one LayerDrawable. Each icon is rasterized from its resource into a
 * bitmap, kept at the right edge and pushed left by growing per-layer insets. setPhoneEnabled,
 * setEmailEnabled and setLocationEnabled each either clear the color filter on one icon or apply
 * enabledTint to it.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import at.laendleanzeiger.kleinanzeigen.R;

import com.google.android.material.textfield.TextInputEditText;

import app.util.AppUtils;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class ContactEditText extends TextInputEditText {

    public boolean iconsEnabled;
    public BitmapDrawable phoneIcon;
    public BitmapDrawable emailIcon;
    public BitmapDrawable locationIcon;
    public PorterDuffColorFilter disabledTint;
    public PorterDuffColorFilter enabledTint;

    public ContactEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.iconsEnabled = false;

        int lineLeftOffset = AppUtils.dpToPx(15f);
        int iconOffset = AppUtils.dpToPx(10);

        this.phoneIcon = bitmapFromResource(R.drawable.ic_phone);
        this.emailIcon = bitmapFromResource(R.drawable.ic_mail);
        this.locationIcon = bitmapFromResource(R.drawable.ic_location);

        // End drawable from the layout attributes, read before the combined drawable replaces it.
        Drawable clearDrawable = getCompoundDrawables()[2];
        ArrayList<Drawable> layers = new ArrayList<>();

        // Added only if present; as the first layer it takes the rightmost place.
        if (clearDrawable != null) {
            layers.add(clearDrawable);
        }

        layers.add(locationIcon);
        layers.add(phoneIcon);
        layers.add(emailIcon);

        Drawable[] allDrawables = layers.toArray(new Drawable[layers.size()]);
        LayerDrawable combinedDrawable = new LayerDrawable(allDrawables);

        // Each layer's right inset is the sum of the widths and gaps of the layers before it.
        // Example: a 48 px clear drawable, 24 px icons, a 45 px line offset and a 30 px icon gap
        // give insets 0, 93, 147 and 201.
        int offsetX = 0;
        for (int i = 0; i < combinedDrawable.getNumberOfLayers(); i++) {
            Drawable d = combinedDrawable.getDrawable(i);

            // A BitmapDrawable fills its bounds by default; right gravity keeps each icon at its
            // natural size against the right edge of its inset area.
            if (d instanceof BitmapDrawable) {
                ((BitmapDrawable) d).setGravity(Gravity.RIGHT);
            }

            combinedDrawable.setLayerInset(i, 0, 0, offsetX, 0);

            if (d == clearDrawable) {
                offsetX += d.getIntrinsicWidth() + lineLeftOffset;
            } else {
                offsetX += d.getIntrinsicWidth() + iconOffset;
            }

        }
        // The start, top and bottom slots are cleared; only the combined drawable remains.
        setCompoundDrawablesWithIntrinsicBounds(null, null, combinedDrawable, null);

        int iconColor = ContextCompat.getColor(getContext(), R.color.lightergray);
        int errorColor = ContextCompat.getColor(getContext(), R.color.red);
        // SRC_IN keeps each icon's shape and paints it in one flat color.
        enabledTint = new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        disabledTint = new PorterDuffColorFilter(errorColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Draws the resource at its intrinsic size into an ARGB_8888 bitmap, so the resource must
     * report a positive intrinsic width and height, or createBitmap throws.
     */
    public final BitmapDrawable bitmapFromResource(int resourceId) {
        Drawable drawable = AppCompatResources.getDrawable(getContext(), resourceId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    public void setPhoneEnabled(boolean enabled) {
        applyFilterSafe(phoneIcon, enabled);
    }

    public void setEmailEnabled(boolean enabled) {
        applyFilterSafe(emailIcon, enabled);
    }

    public void setLocationEnabled(boolean enabled) {
        applyFilterSafe(locationIcon, enabled);
    }

    /**
     * true clears the filter and shows the icon's own colors; false applies enabledTint. A null
     * drawable is ignored.
     */
    private void applyFilterSafe(Drawable drawable, boolean activate) {

        PorterDuffColorFilter filter = enabledTint;

        if (drawable != null) {
            if (activate) {
                drawable.setColorFilter(null);
            } else {
                drawable.setColorFilter(filter);
            }
        }
    }
}
