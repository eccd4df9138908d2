/*
 * Draws a horizontal track split into count equal segments and fills the segment of the current
 * page of an infinite pager. onSizeChanged and setCount compute the inner bounds and the segment
 * width. updateIndicatorPosition turns the position into an x coordinate, and onPageScrolled turns
 * scroll progress into a pixel offset. When the fill slides past either end, it wraps around to
 * the opposite edge. Scroll-state callbacks set dragging and settling, which onPageScrolled reads
 * to pick the direction and to decide when a page change is committed.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import at.laendleanzeiger.kleinanzeigen.R;

import com.thehayro.infiniteviewpager.view.InfiniteViewPager;

public class LineIndicator extends View implements InfiniteViewPager.OnInfinitePageChangeListener {
    public final Rect bounds = new Rect();
    public final Paint backgroundPaint;
    public final Paint indicatorPaint;
    /**
     * Left x of the filled segment before the scroll offset is added.
     */
    public int indicatorX;
    public int position = 0;
    public int count = 0;
    public int itemWidth;
    /**
     * Pixel shift of the fill during a scroll, between minus and plus one itemWidth.
     */
    public int offset;

    /**
     * Direction of the current scroll, decided at the start of a drag or after a jump of more than
     * half a page; lastOffset holds the previous positionOffset.
     */
    public boolean movingForward;
    public boolean dragging;
    public boolean settling;
    public float lastOffset;

    public LineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor, a count of 5 makes the track visible.
        if (isInEditMode()) {
            count = 5;
        }

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int dark = typedValue.data;

        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.LineIndicator);

        // The active colour defaults to the theme accent.
        int inactive = a.getColor(R.styleable.LineIndicator_lineIndicatorInactiveColor, 0xffcfd8dc);
        int active = a.getColor(R.styleable.LineIndicator_lineIndicatorActiveColor, dark);
        a.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(inactive);

        indicatorPaint = new Paint();
        indicatorPaint.setColor(active);
    }

    private void setOffset(float offset) {
        // Converts a fraction of a page into pixels: itemWidth 60 and offset -0.25 give -15.
        this.offset = (int) (itemWidth * offset);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public final void onPageSelected(Object item) {

    }

    // scroll state 1 is dragging, 2 is settling
    @Override
    public final void onPageScrollStateChanged(int state) {
        dragging = state == 1;
        settling = state == 2;
    }

    public final void updateIndicatorPosition() {
        // The last segment is anchored to the right edge because width / count truncates. For
        // example, width 100 and count 3 give itemWidth 33, so the third segment starts at 67
        // rather than 66.
        if (position >= count - 1) {
            // we are at the last item which compensates for rounding at last page
            indicatorX = bounds.right - itemWidth;
        } else {
            indicatorX = bounds.left + position * itemWidth;
        }
    }

    public final void updateLayout() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        bounds.set(paddingLeft, paddingTop, paddingLeft + width, paddingTop + height);
        // Integer division; a count of 0 yields 0 so there is no division by zero.
        itemWidth = count == 0 ? 0 : (width / count);

        updateIndicatorPosition();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With a single page, the whole track is filled with the active colour.
        if (count == 1) {
            canvas.drawRect(bounds, indicatorPaint);
            return;
        }

        canvas.drawRect(bounds, backgroundPaint);

        // no items - nothing to do
        if (count == 0) {
            return;
        }
        // The fill has slid past the left edge, so its visible part is drawn at the left and the
        // overflow reappears at the right. With bounds 0..90, itemWidth 30, indicatorX 0 and
        // offset -10, this draws 0..20 and 80..90.
        if (indicatorX + offset < bounds.left) {
            // moving left
            canvas.drawRect(bounds.left + 0, bounds.top, indicatorX + offset + itemWidth,
                    bounds.bottom, indicatorPaint);
            canvas.drawRect(bounds.right + offset + indicatorX - bounds.left, bounds.top,
                    bounds.right, bounds.bottom, indicatorPaint);
        } else if (indicatorX + offset + itemWidth > bounds.right) {
            // moving right
            canvas.drawRect(indicatorX + offset, bounds.top, bounds.right, bounds.bottom, indicatorPaint);
            // The overflow past the right edge reappears at the left. With bounds 0..90,
            // indicatorX 60, itemWidth 30 and offset 10, this draws 70..90 and 0..10.
            canvas.drawRect(bounds.left, bounds.top, bounds.left + indicatorX + offset + itemWidth - bounds.right, bounds.bottom, indicatorPaint);
        } else {
            // moving left or right but inside bounds
            canvas.drawRect(indicatorX + offset, bounds.top,
                    indicatorX + offset + itemWidth, bounds.bottom, indicatorPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }

    public void setCount(int count) {
        // An unchanged count returns early, so a repeated call does not reset the position; a new
        // count resets position and offset to 0.
        if (this.count == count) {
            return;
        }
        this.count = count;
        position = 0;
        offset = 0;
        updateLayout();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setPosition(int position) {
        if (this.position == position) {
            return;
        }
        // Clamps the position into 0..count-1, so 7 with count 5 becomes 4. The second equality
        // check skips the redraw when clamping lands on the current position.
        if (position < 0) {
            position = 0;
        } else if (position >= count) {
            position = count - 1;
        }
        if (this.position == position) {
            return;
        }

        this.position = position;
        this.offset = 0;
        updateIndicatorPosition();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public final void onPageScrolled(Object indicator, float positionOffset, int positionOffsetPixels) {
        if (count <= 1) {
            return;
        }
        // The first scroll event after a drag begins fixes the direction: an offset below 0.5 is
        // read as moving forward.
        if (dragging) {
            dragging = false;
            movingForward = positionOffset < .5f;
        } else if (Math.abs(lastOffset - positionOffset) > .5f) {
            movingForward = positionOffset < .5f;
        }

        lastOffset = positionOffset;
        if (movingForward) {
            // Near 1 while settling, the page change is committed: the position advances, wrapping
            // from the last page to 0, and the offset resets.
            if (positionOffset >= 0.995f) {
                if (settling) {
                    settling = false;
                    position++;
                    if (position > count - 1) {
                        position = 0;
                    }
                    offset = 0;
                    updateIndicatorPosition();
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            } else {
                setOffset(positionOffset);
            }
        } else {
            // In backward mode an offset of exactly 0 is ignored, leaving the fill where it is.
            if (positionOffset == 0) {
                return;
            }
            if (positionOffset < 0.005f) {
                if (settling) {
                    settling = false;
                    position--;
                    if (position < 0) {
                        position = count - 1;
                    }
                    offset = 0;
                    updateIndicatorPosition();
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            } else {
                // Backward offsets are shifted by -1 so the fill slides left: 0.75 becomes -0.25
                // of a segment.
                setOffset(positionOffset - 1);
            }
        }
    }
}
