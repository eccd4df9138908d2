/*
 * Applies a Typeface object to a run of text when it is both measured and drawn, so the text keeps
 * the same font in both. When the paint's earlier style has bold or italic that the new typeface
 * lacks, fake bold or a text skew imitates that style.
 */
package de.teldetec.kleinanzeigen.util.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A custom implementation of {@link TypefaceSpan}.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    /**
     * Creates a new instance of type {@link CustomTypefaceSpan} with a specific typeface.
     *
     * @param typeface the specific typeface.
     */
    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    public static void applyTypeface(TextPaint paint, Typeface typeface) {
        Typeface tPaint = paint.getTypeface();
        int oldStyle = (tPaint == null) ? 0 : tPaint.getStyle();
        // Keeps the style bits that the old paint had but the new typeface lacks. For example, an
        // old BOLD (1) with a NORMAL typeface (0) gives 1 & ~0 = 1, so fake bold is turned on.
        int fakeStyle = oldStyle & ~typeface.getStyle();

        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypeface(drawState, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
