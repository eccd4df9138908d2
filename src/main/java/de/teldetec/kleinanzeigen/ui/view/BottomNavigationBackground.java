package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import app.util.AppUtils;

/**
 * Background for the bottom navigation: filled with the colour of the view's background and
 * with a semicircular notch in the middle of its top edge, outlined by a stroke.
 */
public class BottomNavigationBackground extends View {

    public final Paint fillPaint;
    public final Paint strokePaint;

    public final RectF arcBounds;
    public final Path outlinePath;
    public final Path strokePath;

    public final float height;
    public final float curveRadius;
    public final float strokeHalfWidth;

    public BottomNavigationBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationBackground);
        height = attributes.getDimension(R.styleable.BottomNavigationBackground_bottomNavigationHeight, AppUtils.dpToPx(56));
        curveRadius = attributes.getDimension(R.styleable.BottomNavigationBackground_bottomNavigationCurveRadius, AppUtils.dpToPx(25));
        final int strokeColor = attributes.getColor(R.styleable.BottomNavigationBackground_bottomNavigationStrokeColor, Color.RED);
        attributes.recycle();

        outlinePath = new Path();
        strokePath = new Path();
        arcBounds = new RectF();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The colour is read from the background set in XML before it is replaced with transparent
        // below. Any background that is not a plain colour makes the fill red.
        final Drawable background = this.getBackground();
        if (background instanceof ColorDrawable) {
            final ColorDrawable colorDrawable = (ColorDrawable) background;
            fillPaint.setColor(colorDrawable.getColor());
        } else {
            fillPaint.setColor(Color.RED);
        }

        strokeHalfWidth = AppUtils.dpToPx(1) / 2f;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeHalfWidth * 2);

        // Make the view's own background transparent once its colour has been taken for the fill paint.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        canvas.drawPath(outlinePath, fillPaint);
        canvas.drawPath(strokePath, strokePaint);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int contentHeight = (int) height;

        final int measuredHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            // fixed height
            if (heightSize < contentHeight) {
                measuredHeight = contentHeight;
            } else {
                measuredHeight = heightSize;
            }
        } else if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // wrap_content
            measuredHeight = contentHeight;
        } else {
            measuredHeight = heightSize;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The notch is centred horizontally: with width 400 and radius 50, the edge runs to x=150,
        // dips down to y=50 at x=200 and comes back up at x=250.
        final float halfWidth = getWidth() / 2f;

        // Build path for outline...
        // Note: the curveRadius is the radius of the circle, in which the outlined curve is cut
        float position = 0f;
        // This local shadows the field: it is the laid-out height, not the attribute value.
        final int height = getHeight();
        outlinePath.reset();
        outlinePath.moveTo(position, position);
        // Line to the start of the arc
        outlinePath.lineTo(halfWidth - curveRadius, position);
        // Arc in the middle of the width
        arcBounds.set(
                halfWidth - curveRadius,
                position - curveRadius,
                halfWidth + curveRadius,
                position + curveRadius);
        // Back to the top: +180 - 180. Direction is counterclockwise.
        outlinePath.arcTo(arcBounds, +180f, -180f);
        outlinePath.lineTo(getWidth(), position);
        outlinePath.lineTo(getWidth(), height);
        outlinePath.lineTo(position, height);
        outlinePath.close();

        // Build path for the stroke
        position = strokeHalfWidth;
        strokePath.reset();
        strokePath.moveTo(0f, position);
        strokePath.lineTo(halfWidth - curveRadius, position);
        // Arc in the middle of the width
        arcBounds.offset(0f, strokeHalfWidth);
        strokePath.arcTo(arcBounds, +180f, -180f);
        strokePath.lineTo(getWidth(), position);
    }
}
