/*
 * Displays one large, centred count whose colour marks the state of the credit. setStatus,
 * setDiscountStatus and showEmpty all go through show(), which sets the text and colour and then
 * starts a ValueAnimator from 0 to 1 whose updates go to an AutopushStatusUpdateListener holding
 * this view.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows how many auto pushes the user's credit holds: the count fades in, green for a regular
 * credit, magenta while a discount applies and grey when the credit is used up.
 */
public class AutopushStatusView extends LinearLayout {

    public final TextView tvAutoPushCount;

    /** Told when the status is tapped; none while null. */
    public Listener listener;

    /** Receiver of taps on the status. */
    public interface Listener {
    }

    public AutopushStatusView(Context context) {
        this(context, null);
    }

    public AutopushStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        tvAutoPushCount = new TextView(context);
        // The size is in sp, the unit that setTextSize(float) uses.
        tvAutoPushCount.setTextSize(32);
        addView(tvAutoPushCount);
    }

    public void setStatus(int count) {
        show(count, Color.parseColor("#FF2E7D32"));
    }

    public void setDiscountStatus(int count) {
        show(count, Color.parseColor("#FFC2185B"));
    }

    public void showEmpty() {
        // A used-up credit always shows 0 in grey, whatever count was shown before.
        show(0, Color.parseColor("#FF9E9E9E"));
    }

    public void show(int count, int color) {
        tvAutoPushCount.setText(String.valueOf(count));
        tvAutoPushCount.setTextColor(color);
        // Each call creates and starts its own animator from 0 to 1 with the default duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new AutopushStatusUpdateListener(this));
        animator.start();
    }
}
