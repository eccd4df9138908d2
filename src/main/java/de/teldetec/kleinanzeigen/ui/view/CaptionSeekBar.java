/*
 * Draws a horizontal slider that snaps to the entries of possibleValues, with one thumb or, when
 * the range attribute is set, two thumbs, and a formatted caption above the track. Touches go
 * through a gesture detector into updateThumbFromTouch, which maps the x position to an index,
 * swaps the thumbs if they cross, rebuilds the caption and requests a redraw. The indices
 * selectedMinIndex and selectedMaxIndex, the geometry from updateTrackRect and the caption from
 * updateLabel are the state that onDraw reads. Until setPossibleValues supplies values, valueAt
 * returns 0 and maxIndex is 0. A changed selection is passed to notifySelectionChanged, and a
 * ValueAnimator grows or shrinks the dragged thumb and fades its halo.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

import app.search.filter.SearchFilterPresenter;

import app.util.AppUtils;


import androidx.core.content.res.ResourcesCompat;

import androidx.core.graphics.ColorUtils;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.List;
import java.util.WeakHashMap;

import seekbar.SeekBarListener;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

public class CaptionSeekBar extends View {

    public String valueText;
    /**
     * activeThumb is 0 while no thumb is being moved, 1 for the min thumb and 2 for the max thumb.
     * The saved pair is a snapshot of the indices taken at ACTION_DOWN, and maxIndex is the last
     * index of possibleValues.
     */
    public int selectedMinIndex, selectedMaxIndex, savedSelectedMinIndex, savedSelectedMaxIndex, activeThumb, maxIndex;
    /**
     * Index i sits at trackRect.left + i * pixelsPerStep; updateTrackRect recomputes both fields.
     */
    public float thumbCenterY, pixelsPerStep;
    public Integer[] possibleValues;
    public final Rect trackRect, rangeRect, textBounds;
    public Paint rangePaint, trackPaint, haloPaint;
    /**
     * labelBaseline is minus the font's top metric, which puts the tallest glyph top at y 0;
     * labelBottom adds the caption margin and marks where the thumb area begins.
     */
    public final float thumbRadius, trackHalfHeight, labelBaseline, labelBottom, haloRadius;
    public final int accentColor, trackColor, accentColorDisabled, trackColorDisabled, animationDuration, thumbInset;
    public final GestureDetectorCompat gestureDetector;
    public final String unitLabel;
    public final boolean isRange;
    /**
     * Radius of the last dragged thumb, animated between thumbRadius and the 8.9 dp target by
     * ThumbAnimationListener; the other thumb is always drawn with thumbRadius.
     */
    public float currentThumbRadius;
    /**
     * Reused on every updateLabel call; textBuffer is cleared before each format because
     * NumberFormat.format appends to it.
     */
    public final StringBuilder textBuilder;
    public final StringBuffer textBuffer;
    public final FieldPosition fieldPosition;
    public final Paint labelPaint;
    public final NumberFormat numberFormat;
    /**
     * Uses the same 1 and 2 codes as activeThumb but is not reset after a drag, so onDraw keeps
     * the halo and animated radius on that thumb.
     */
    public int lastDraggedThumb;
    public OnSeekBarChangeListener seekBarListener; //Callback
    public ValueAnimator thumbAnimator;
    public final ThumbAnimationListener thumbAnimationListener;

    public CaptionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        thumbRadius = AppUtils.dpToPx(6);
        currentThumbRadius = thumbRadius;
        trackRect = new Rect();
        rangeRect = new Rect();
        textBounds = new Rect();
        textBuilder = new StringBuilder();
        numberFormat = NumberFormat.getNumberInstance();
        textBuffer = new StringBuffer();
        fieldPosition = new FieldPosition(0);
        // Built after thumbRadius is assigned because its constructor reads thumbRadius to compute
        // the growth toward the 8.9 dp target.
        thumbAnimationListener = new ThumbAnimationListener(AppUtils.dpToPx(8.9f));

        haloRadius = AppUtils.dpToPx(16);
        float trackStrokeWidth = AppUtils.dpToPx(2.5f);
        trackHalfHeight = trackStrokeWidth / 2f;
        // The track is inset by the halo radius on each side, so a halo drawn around a thumb at
        // either end stays inside the view.
        thumbInset = (int) haloRadius;

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, typedValue, true);
        // Theme accent color, used as the fallback for both the enabled and the disabled accent
        // attribute.
        int markerColor = typedValue.data;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CaptionSeekBar);
        trackColor = typedArray.getColor(R.styleable.CaptionSeekBar_csbTrackColor, 0x26000000);
        accentColor = typedArray.getColor(R.styleable.CaptionSeekBar_csbAccentColor, markerColor);
        trackColorDisabled = typedArray.getColor(R.styleable.CaptionSeekBar_csbTrackColorDisabled, 0x26000000);
        accentColorDisabled = typedArray.getColor(R.styleable.CaptionSeekBar_csbAccentColorDisabled, markerColor);
        isRange = typedArray.getBoolean(R.styleable.CaptionSeekBar_csbIsRange, false);
        unitLabel = typedArray.getString(R.styleable.CaptionSeekBar_csbUnitLabel);
        float textSize = typedArray.getDimension(R.styleable.CaptionSeekBar_csbTextSize, AppUtils.dpToPx(14));
        float textMargin = typedArray.getDimension(R.styleable.CaptionSeekBar_csbTextMargin, AppUtils.dpToPx(2));
        typedArray.recycle();

        selectedMinIndex = selectedMaxIndex = activeThumb = lastDraggedThumb = 0;

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(textSize);
        labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));

        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        // fm.top is negative, so its negation is the distance from the top edge to the baseline.
        labelBaseline = -fm.top;
        labelBottom = labelBaseline + textMargin;

        // No values exist yet, so valueAt returns 0 and the caption shows 0 with the unit;
        // updatePaints runs after labelPaint exists because it recolors it.
        updateLabel();
        updatePaints();

        gestureDetector = new GestureDetectorCompat(context, new SeekBarGestureListener());
        animationDuration = 300;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Recolors track, range and caption; while disabled, onDraw also hides the caption and
        // onTouchEvent ignores touches.
        updatePaints();
    }

    /**
     * Creates the paints on first call and recolors them on every call; haloPaint gets the accent
     * color with alpha 0 only once, after which ThumbAnimationListener alone changes its alpha.
     */
    public final void updatePaints() {
        if (this.trackPaint == null) {
            this.trackPaint = new Paint();
        }
        if (this.rangePaint == null) {
            this.rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        if (isEnabled()) {
            this.trackPaint.setColor(trackColor);
            this.rangePaint.setColor(accentColor);
            this.labelPaint.setColor(accentColor);
        } else {
            this.trackPaint.setColor(trackColorDisabled);
            this.rangePaint.setColor(accentColorDisabled);
            this.labelPaint.setColor(accentColorDisabled);
        }
        if (this.haloPaint == null) {
            this.haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.haloPaint.setColor(ColorUtils.setAlphaComponent(accentColor, 0));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // With the listener dropped, notifySelectionChanged returns at once after the view leaves
        // the window.
        seekBarListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(trackRect, trackPaint);

        Paint activePaint = this.rangePaint;
        Paint currentHaloPaint = this.haloPaint;
        // Only left and right change per frame; top and bottom stay as updateTrackRect copied
        // them. Example: track left 40, pixelsPerStep 100, indices 1 and 4 give a filled range
        // from 140 to 440.
        this.rangeRect.left = this.trackRect.left + (int) (this.selectedMinIndex * this.pixelsPerStep);
        this.rangeRect.right = this.trackRect.left + (int) (this.selectedMaxIndex * this.pixelsPerStep);
        canvas.drawRect(this.rangeRect, activePaint);

        if (isEnabled()) {
            // In range mode the caption is centered over the middle of the filled range, in single
            // mode over the max thumb.
            float labelX = (isRange ? this.rangeRect.centerX() : this.rangeRect.right) - this.textBounds.width() / 2f;
            // textBounds is measured relative to the text origin, so its left offset is subtracted
            // to place the visible glyphs rather than the origin.
            labelX -= this.textBounds.left;

            // The caption is clamped to the track span. Example: track 40 to 640, text width 120,
            // bounds left 0, single thumb at 620 gives 560; 560 + 120 exceeds 640, so x becomes
            // 520.
            float minBound = this.trackRect.left - this.textBounds.left;
            if (labelX < minBound) {
                labelX = minBound;
            } else if (labelX + this.textBounds.width() > this.trackRect.right - this.textBounds.left) {
                labelX = this.trackRect.right - this.textBounds.width() - this.textBounds.left;
            }
            canvas.drawText(this.valueText, labelX, this.labelBaseline, this.labelPaint);
        }

        boolean isActiveLeft;
        // The min thumb is drawn only in range mode; in single mode selectedMinIndex stays 0,
        // since only the max thumb ever moves.
        if (this.isRange) {
            int min = this.rangeRect.left;
            isActiveLeft = this.lastDraggedThumb == 1;
            if (isActiveLeft) {
                canvas.drawCircle(min, this.thumbCenterY, this.haloRadius, currentHaloPaint);
            }
            canvas.drawCircle(min, this.thumbCenterY, isActiveLeft ? this.currentThumbRadius : this.thumbRadius, activePaint);
        }

        int max = this.rangeRect.right;
        // isActiveLeft is reused here and now means that the max thumb was dragged last.
        isActiveLeft = this.lastDraggedThumb == 2;
        if (isActiveLeft) {
            canvas.drawCircle(max, this.thumbCenterY, this.haloRadius, currentHaloPaint);
        }
        canvas.drawCircle(max, this.thumbCenterY, isActiveLeft ? this.currentThumbRadius : this.thumbRadius, activePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        // Caption height plus a full halo diameter plus vertical padding. Example: labelBottom 20
        // px and haloRadius 32 px need 84 px before padding.
        int calcHeight = (int) (this.labelBottom + this.haloRadius * 2) + this.getPaddingBottom() + this.getPaddingTop();

        int finalHeight = calcHeight;
        // EXACTLY takes the larger of the given and the computed height; AT_MOST and UNSPECIFIED
        // (0) always get the computed height, even above an AT_MOST limit.
        if (specMode == MeasureSpec.EXACTLY) {
            if (specSize < calcHeight) {
                finalHeight = calcHeight;
            } else {
                finalHeight = specSize;
            }
        } else if (specMode == MeasureSpec.AT_MOST || specMode == 0) {
            finalHeight = calcHeight;
        }

        // Width is taken from the spec size as given, in every mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), finalHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Track, range and thumb geometry depend on the view size, so they are rebuilt whenever it
        // changes.
        this.updateTrackRect();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes touches without moving anything.
        if (!this.isEnabled()) {
            return true;
        } else {

            // The detector sees every event before the switch, so taps and scrolls have already
            // been applied when the cases below run.
            boolean handledByGesture = gestureDetector.onTouchEvent(event);
            boolean superHandled;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Snapshot of the indices, compared on release to decide whether a drag
                    // changed anything.
                    this.savedSelectedMinIndex = this.selectedMinIndex;
                    this.savedSelectedMaxIndex = this.selectedMaxIndex;
                    superHandled = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // When the detector returns true for the up event, as it does when
                    // onSingleTapUp handled a tap, the tap handler has already notified, so
                    // nothing more is done.
                    if (handledByGesture) {
                        superHandled = true;
                        break;
                    }
                    // End of a drag: the next touch chooses its thumb afresh, the halo shrinks,
                    // and the listener is called only if an index differs from the ACTION_DOWN
                    // snapshot.
                    this.activeThumb = 0;
                    this.animateHalo(false);
                    if (selectedMinIndex != savedSelectedMinIndex || selectedMaxIndex != savedSelectedMaxIndex) {
                        notifySelectionChanged(true);
                    }
                    superHandled = true;
                    break;
                default:
                    // Move events reach here; onScroll returns false, so they fall through to
                    // View's own handling.
                    superHandled = handledByGesture || super.onTouchEvent(event);
                    break;
            }

            return superHandled;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = this.getParent();
        if (parent != null && this.isEnabled()) {
            // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. While a finger is down the
            // parent may not intercept, so a scrolling container cannot take over a horizontal
            // drag; the ban is lifted when the gesture ends. Disabled bars leave the parent free.
            int action = ev.getAction();
            if (action != 0) {
                if (action == 1 || action == 3) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            } else {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Reads possibleValues directly, so setPossibleValues must have run. The scan stops at the
     * first value above the target, so the result is the nearest only for ascending values.
     * Example: [10, 20, 50] with 30 gives index 1 (10 below, 20 above); with 35 the distances tie
     * at 15 and index 2 wins. Targets below the first value give 0, above the last give the last
     * index.
     */
    public final int nearestIndex(int targetValue) {
        int i = 0;
        while (i < this.possibleValues.length) {
            if (this.possibleValues[i] > targetValue) {
                if (i == 0) {
                    return 0;
                }
                int distHigh = this.possibleValues[i] - targetValue;
                int distLow = targetValue - this.possibleValues[i - 1];
                if (distHigh > distLow) {
                    return i - 1;
                }
                return i;
            }
            ++i;
        }
        return this.possibleValues.length - 1;
    }

    /**
     * Returns 0 before any values are set; otherwise index must lie within 0 to maxIndex.
     */
    public final int valueAt(int index) {
        if (this.possibleValues == null) {
            return 0;
        } else {
            return this.possibleValues[index];
        }
    }

    /**
     * The listener is cast to SeekBarListener and its target to AbstractSearchFilterFragment, so any other
     * listener type throws ClassCastException here. Only notify = true touches the presenter, and
     * only the max value is used, as the radius. A search runs only when location is disabled and
     * the radius actually changed.
     */
    public final void notifySelectionChanged(boolean notify) {
        OnSeekBarChangeListener listener = this.seekBarListener;
        if (listener == null) {
            return;
        }
        int valMin = valueAt(this.selectedMinIndex);
        int valMax = valueAt(this.selectedMaxIndex);

        SeekBarListener wrapper = (SeekBarListener) listener;
        AbstractSearchFilterFragment fragment = wrapper.target;

        // setPossibleValues passes false, so clamping the selection after new values arrive never
        // starts a search.
        if (notify) {
            SearchFilterPresenter presenter = fragment.presenter;
            if (!presenter.wholeCountry && presenter.radius != valMax) {
                presenter.radius = valMax;
                if (presenter.hasLocationCoordinates()) {
                    presenter.drawSearchCircle();
                }
                presenter.performSearch();
            }
        }
    }

    public final void updateTrackRect() {
        float offsetY = this.getPaddingTop();
        float totalHeight = this.getHeight();

        // Centers the thumbs in the space below the caption. Example: height 100, labelBottom 20,
        // no padding gives (100 - 20) / 2 + 20 = 60.
        this.thumbCenterY = (totalHeight - this.labelBottom - this.getPaddingBottom() - this.getPaddingTop()) / 2f + offsetY + this.labelBottom;

        int usableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        // Both ends are moved inward by thumbInset from the padded edges.
        int left = this.getPaddingLeft() + this.thumbInset;

        int right = usableWidth + this.getPaddingLeft() - this.thumbInset;

        int top = (int) (this.thumbCenterY - this.trackHalfHeight);
        int bottom = (int) (this.thumbCenterY + this.trackHalfHeight);

        this.trackRect.set(left, top, right, bottom);
        // rangeRect takes the track's top and bottom here; onDraw overwrites only its left and
        // right.
        this.rangeRect.set(this.trackRect);

        // Example: a 600 px track with seven values (maxIndex 6) gives 100 px per step.
        this.pixelsPerStep = (float) this.trackRect.width() / this.maxIndex;
    }

    /**
     * Copies the list into an array, clamps both indices into the new range, then rebuilds
     * geometry and caption and redraws; the geometry must be rebuilt because pixelsPerStep depends
     * on maxIndex.
     */
    public void setPossibleValues(List<Integer> values) {
        boolean dataExists = this.possibleValues != null;

        this.possibleValues = values.toArray(new Integer[0]);
        this.maxIndex = this.possibleValues.length - 1;

        // Example: with an old max index of 7 and a new list of five values, maxIndex is 4 and the
        // index is clamped to 4.
        int safeMin = this.selectedMinIndex;
        if (safeMin < 0) {
            safeMin = 0;
        } else if (safeMin > this.maxIndex) {
            safeMin = this.maxIndex;
        }

        int safeMax = this.selectedMaxIndex;
        if (safeMax < 0) {
            safeMax = 0;
        } else if (safeMax > this.maxIndex) {
            safeMax = this.maxIndex;
        }

        // The first call never notifies, since there was no earlier selection to change.
        boolean changed = dataExists && (selectedMinIndex != safeMin || selectedMaxIndex != safeMax);

        this.selectedMinIndex = safeMin;
        this.selectedMaxIndex = safeMax;

        if (changed) {
            this.notifySelectionChanged(false);
        }
        updateTrackRect();
        updateLabel();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public final void updateLabel() {
        StringBuilder sb = textBuilder;
        sb.setLength(0);

        // Range mode shows "min - max unit", single mode "max unit", each number formatted with
        // the default locale's grouping.
        if (isRange) {
            textBuffer.setLength(0);
            String min = numberFormat.format(valueAt(selectedMinIndex), textBuffer, fieldPosition).toString();
            textBuffer.setLength(0);
            String max = numberFormat.format(valueAt(selectedMaxIndex), textBuffer, fieldPosition).toString();

            valueText = sb.append(min)
                    .append(" - ")
                    .append(max)
                    .append(" ")
                    .append(unitLabel).toString();
        } else {
            textBuffer.setLength(0);
            String max = numberFormat.format(valueAt(selectedMaxIndex), textBuffer, fieldPosition).toString();

            valueText = sb.append(max)
                    .append(" ")
                    .append(unitLabel)
                    .toString();
        }

        // The measured bounds are what onDraw uses to center and clamp the caption.
        labelPaint.getTextBounds(valueText, 0, valueText.length(), textBounds);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener seekBarChangeListener) {
        this.seekBarListener = seekBarChangeListener;
    }

    /**
     * Routes taps and drags from the detector into updateThumbFromTouch.
     */
    public final class SeekBarGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            if (!isEnabled()) return true;

            // A tap moves the nearer thumb straight to the tapped step and notifies at once,
            // without a halo.
            updateThumbFromTouch(CaptionSeekBar.this, e);
            notifySelectionChanged(true);
            // Reset so the next touch picks its thumb afresh by distance.
            activeThumb = 0;
            return true;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            if (!isEnabled()) return true;

            updateThumbFromTouch(CaptionSeekBar.this, e);
            notifySelectionChanged(true);
            activeThumb = 0;
            return true;
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!isEnabled()) return true;

            // The halo expands once per drag, on the first move that changes the selection, and
            // marks that thumb as the one drawn enlarged.
            boolean wasIdle = (activeThumb == 0);
            boolean changed = updateThumbFromTouch(CaptionSeekBar.this, e2);

            if (changed && wasIdle) {
                lastDraggedThumb = activeThumb;
                animateHalo(true);
            }
            // Returning false lets onTouchEvent pass move events on to View's handling.
            return false;
        }
    }

    /**
     * Works on the given bar's fields. Picks a thumb if none is active, sets that thumb's index
     * from the touch x, and reports whether the index or the active thumb changed; onScroll uses
     * that result to start the halo.
     */
    public static boolean updateThumbFromTouch(CaptionSeekBar seekBar, MotionEvent e) {
        boolean changed;
        if (seekBar.activeThumb == 0) {
            // In range mode the thumb nearer to the touch is chosen; an equal distance goes to the
            // max thumb, since the comparison is strict.
            if (seekBar.isRange) {
                float distMin = e.getX() - seekBar.rangeRect.left;
                float distMax = seekBar.rangeRect.right - e.getX();
                seekBar.activeThumb = (distMin < distMax) ? 1 : 2;
            } else {
                seekBar.activeThumb = 2;
            }
        }

        int touchX = (int) e.getX();

        if (seekBar.activeThumb == 1) {
            int oldMin = seekBar.selectedMinIndex;
            if (touchX <= seekBar.trackRect.left) {
                seekBar.selectedMinIndex = 0;
            } else if (touchX >= seekBar.trackRect.right) {
                seekBar.selectedMinIndex = seekBar.maxIndex;
            } else {
                // The step is truncated, not rounded. Example: track left 40, 100 px per step,
                // touch at 279 gives 239 / 100 = 2.39, so index 2.
                seekBar.selectedMinIndex = (int) ((touchX - seekBar.trackRect.left) / seekBar.pixelsPerStep);
            }

            // Thumbs crossed: swap them and continue dragging the other one
            if (seekBar.selectedMinIndex > seekBar.selectedMaxIndex) {
                // Example: dragging min to index 5 while max is 3 leaves min 3 and max 5, and the
                // drag goes on moving the max thumb.
                int previousMax = seekBar.selectedMaxIndex;
                seekBar.selectedMaxIndex = seekBar.selectedMinIndex;
                seekBar.selectedMinIndex = previousMax;
                seekBar.activeThumb = 2;
                seekBar.lastDraggedThumb = 2;
            }
            // A swap counts as a change even if the index is unchanged, so the caption and drawing
            // follow the new active thumb.
            changed = (oldMin != seekBar.selectedMinIndex) || seekBar.activeThumb != 1;

        } else {
            int oldMax = seekBar.selectedMaxIndex;
            if (touchX <= seekBar.trackRect.left) {
                seekBar.selectedMaxIndex = 0;
            } else if (touchX >= seekBar.trackRect.right) {
                seekBar.selectedMaxIndex = seekBar.maxIndex;
            } else {
                seekBar.selectedMaxIndex = (int) ((touchX - seekBar.trackRect.left) / seekBar.pixelsPerStep);
            }

            // Thumbs crossed: swap them and continue dragging the other one
            if (seekBar.selectedMaxIndex < seekBar.selectedMinIndex) {
                int previousMin = seekBar.selectedMinIndex;
                seekBar.selectedMinIndex = seekBar.selectedMaxIndex;
                seekBar.selectedMaxIndex = previousMin;
                seekBar.activeThumb = 1;
                seekBar.lastDraggedThumb = 1;
            }
            changed = (oldMax != seekBar.selectedMaxIndex) || seekBar.activeThumb != 2;
        }

        // Caption and drawing are refreshed only when something moved.
        if (changed) {
            seekBar.updateLabel();
            ViewCompat.postInvalidateOnAnimation(seekBar);
        }
        return changed;
    }

    /**
     * Drives the thumb radius and halo alpha from the animator's 0 to 1 progress. The first 40
     * percent changes the radius and the last 60 percent fades the halo.
     */
    public final class ThumbAnimationListener implements ValueAnimator.AnimatorUpdateListener {
        public final float radiusDelta;
        public boolean isExpanding;

        public ThumbAnimationListener(float targetRadius) {
            // Growth from the resting radius to the target; the animation adds or removes this
            // amount.
            this.radiusDelta = targetRadius - CaptionSeekBar.this.thumbRadius;
            this.isExpanding = true;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            float progress = (float) animation.getAnimatedValue();
            float alpha;

            // Example expanding: progress 0.2 gives the resting radius plus half the growth with
            // no halo; progress 0.7 gives the full radius and halo level (0.7 - 0.4) / 0.6 = 0.5.
            // Shrinking runs the same steps with the halo fading first from full.
            if (isExpanding) {
                if (progress < 0.4f) {
                    alpha = 0f;
                    currentThumbRadius = radiusDelta * progress / 0.4f + CaptionSeekBar.this.thumbRadius;
                } else {
                    float prog = (progress - 0.4f) / 0.6f;
                    alpha = prog;
                    currentThumbRadius = CaptionSeekBar.this.thumbRadius + radiusDelta;
                }
            } else {
                if (progress < 0.4f) {
                    alpha = 1f;
                    currentThumbRadius = (CaptionSeekBar.this.thumbRadius + radiusDelta) - radiusDelta * progress / 0.4f;
                } else {
                    float prog = (progress - 0.4f) / 0.6f;
                    alpha = 1f - prog;
                    currentThumbRadius = CaptionSeekBar.this.thumbRadius;
                }
            }
            // The halo alpha peaks at 31 of 255, so it stays faint; setAlpha replaces the zero
            // alpha given in updatePaints.
            haloPaint.setAlpha((int) (alpha * 31f));
            ViewCompat.postInvalidateOnAnimation(CaptionSeekBar.this);
        }
    }

    /**
     * A running animation is cancelled first so two animators never write currentThumbRadius at
     * once; each call starts a fresh 300 ms animator that shares the one listener and sets its
     * direction.
     */
    public final void animateHalo(boolean expand) {
        if (this.thumbAnimator != null && this.thumbAnimator.isRunning()) {
            this.thumbAnimator.cancel();
        }
        this.thumbAnimator = ValueAnimator.ofFloat(0f, 1f);

        thumbAnimationListener.isExpanding = expand;
        this.thumbAnimator.addUpdateListener(thumbAnimationListener);
        this.thumbAnimator.setDuration(animationDuration);
        this.thumbAnimator.start();
    }

    public interface OnSeekBarChangeListener {}
}
