/*
 * Draws a bitmap icon beside the button's centred text and keeps the icon and text centred
 * together. onDraw shifts the canvas by half of the icon size plus padding, lets the button draw
 * its text, then paints the icon just outside the measured text edge. The icon, its size, its
 * padding and its side come from styled attributes in the constructor or from setDrawable, and the
 * setters redraw through invalidate.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import at.laendleanzeiger.kleinanzeigen.R;

import androidx.appcompat.widget.AppCompatButton;

import app.media.MediaFileStore;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * A button which aligns a centered text horizontally centered with its icon.
 * This is done by drawing the icon onscreen while translating the canvas so the
 * text is still centered on screen.
 */
public class IconButton extends AppCompatButton {
    public Bitmap icon;
    public Paint paint;

    /** the icon size in px **/
    public int iconSize = -1;

    public int iconPadding;
    /**
     * Source rectangle that covers the whole bitmap, so drawBitmap scales it into the iconSize
     * square.
     */
    public Rect iconBounds;
    public boolean alignRight;
    public boolean iconVisible = true;

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconButton);
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.IconButton_iconButtonAlignRight:
                    alignRight = a.getBoolean(attr, false);
                    break;
                case R.styleable.IconButton_iconButtonPadding:
                    iconPadding = a.getDimensionPixelSize(attr, 0);
                    break;
                case R.styleable.IconButton_iconButtonSize:
                    iconSize = a.getDimensionPixelSize(attr, 0);
                    break;
                case R.styleable.IconButton_iconButtonDrawable:
                    int id = a.getResourceId(attr, -1);
                    icon = MediaFileStore.toBitmap(AppCompatResources.getDrawable(getContext(), id));
                    break;
                default:
                    break;
            }
        }
        a.recycle();
        if (icon != null) {
            paint = new Paint();
            iconBounds = new Rect(0, 0, icon.getWidth(), icon.getHeight());
            // A value of -1 means no size attribute was read, so the larger bitmap side is used; a
            // 24×16 bitmap gives 24.
            if (iconSize == -1) {
                iconSize = Math.max(icon.getWidth(),icon.getHeight()); // fallback: use bitmap size
            }
        }
    }

    public void setDrawable(Drawable drawable) {
        this.icon = MediaFileStore.toBitmap(drawable);
        if (icon != null) {
            if (paint == null) {
                paint = new Paint();
            }
            iconBounds = new Rect(0, 0, icon.getWidth(), icon.getHeight());
            // This is the same fallback as the constructor, so an iconSize set earlier is kept
            // even when the new bitmap has a different size.
            if (iconSize == -1) {
                iconSize = Math.max(icon.getWidth(), icon.getHeight());
            }
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!iconVisible) {
            super.onDraw(canvas);
            return;
        }
        // The shift is half of the icon plus its padding: with size 24 and padding 8, the text
        // moves 16 px away from the icon side, so text and icon together fill the middle.
        int xOffset = (iconSize + iconPadding) / 2;
        canvas.save();
        if (alignRight) {
            canvas.translate(-xOffset, 0);
        } else {
            canvas.translate(xOffset, 0);
        }
        super.onDraw(canvas);
        if (icon != null) {
            String text = getText().toString();
            // The text is measured as it is displayed, after any transformation such as all-caps,
            // so the icon sits right against the drawn text.
            String englishText = (getTransformationMethod() != null ? getTransformationMethod().getTransformation(text, this).toString() : text);
            float textWidth = this.getPaint().measureText(englishText);
            int left;
            if (alignRight) {
                left = (int) (getWidth() / 2F + textWidth / 2F + iconPadding);
            } else {
                // Example with width 200, text width 80, size 24 and padding 8: left = 100 - 40 -
                // 24 - 8 = 28 in shifted coordinates, which is 44 on screen. The text spans 76 to
                // 156 on screen, leaving an 8 px gap, and the group is centred on 100.
                left = (int) (getWidth() / 2F - textWidth / 2F - iconSize - iconPadding);
            }
            // Centres the icon square vertically in the button.
            int top = getHeight() / 2 - iconSize / 2;
            Rect dest = new Rect(left, top, left + iconSize, top + iconSize);
            canvas.drawBitmap(icon, iconBounds, dest, paint);
        }
        // Undoes the translation so the shift does not carry over to later drawing.
        canvas.restore();
    }

    public void setIconVisible(boolean iconVisible) {
        this.iconVisible = iconVisible;
        invalidate();
    }

    public void setAlignRight(boolean alignRight) {
        this.alignRight = alignRight;
        invalidate();
    }

}
