package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import app.util.AppUtils;

/**
 * Error EditText replacement without otherwise unwanted error icon handling
 */

public class ErrorTextInputEditText extends TextInputEditText {
    public boolean errorIconEnabled = false;
    public Drawable[] originalDrawables;
    public int originalPaddingRight;
    public int originalDrawablePadding;

    public ErrorTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalDrawables = getCompoundDrawables();
        originalPaddingRight = getPaddingRight();
        originalDrawablePadding = getCompoundDrawablePadding();
        // This is set only after the originals are captured. Any onTextChanged during the super
        // constructor then takes the super path, because originalDrawables is still null at that
        // point.
        errorIconEnabled = true;
    }

    /**
     * originalDrawables holds the four compound drawables in left, top, right, bottom order.
     */
    private void setErrorIcon(Drawable errorDrawable) {
        if (errorDrawable == null) {
            // reset original compound drawables
            setCompoundDrawables(originalDrawables[0], originalDrawables[1],
                    originalDrawables[2], originalDrawables[3]);
        } else {
            // set error icon
            setCompoundDrawables(null, null, errorDrawable, null);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        // without an error, restore the original drawables instead of calling
        // super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (errorIconEnabled && getError() == null) {
            setErrorIcon(null);
        } else {
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    /**
     * Sets the content of the error popup or removes it. If null is passed, the
     * error icon should be removed and the error popup hidden.
     *
     * @param error          The error message (or null to remove the error).
     * @param errorDrawable  The icon to show with the error.
     */
    @Override
    public final void setError(CharSequence error, Drawable errorDrawable) {
        // An empty error string shows only the icon, without the popup that super.setError would
        // open.
        if (error != null && error.toString().equals("")) {
            setErrorIcon(errorDrawable);
        } else {
            super.setError(error, errorDrawable);
        }

        if (error == null && getError() == null) {
            setErrorIcon(null);
        }

        // While an error is set, the right padding shrinks to 4dp and the drawable gap becomes
        // 10dp. Clearing the error restores the captured originals.
        if (error != null) {
            setPadding(getPaddingLeft(), getPaddingTop(), AppUtils.dpToPx(4), getPaddingBottom());
            setCompoundDrawablePadding(AppUtils.dpToPx(10));
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), originalPaddingRight, getPaddingBottom());
            setCompoundDrawablePadding(originalDrawablePadding);
        }
    }
}
