/*
 * A horizontal progress bar with a maximum of 3 whose progress is simply the strength passed in.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Bar under the registration password that fills by strength: 1 medium, 2 good, 3 very good.
 */
public class PasswordStrength extends ProgressBar {

    public PasswordStrength(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(3);
    }

    public void setStrength(int strength) {
        // ProgressBar clamps the value into 0..3; a strength of 0 shows an empty bar.
        setProgress(strength);
    }
}
