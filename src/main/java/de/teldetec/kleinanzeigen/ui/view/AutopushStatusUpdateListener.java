/*
 * Fades in the auto-push count text of an AutopushStatusView by copying each frame's animated
 * fraction of a ValueAnimator into that text view's alpha.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.animation.ValueAnimator;

public final class AutopushStatusUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AutopushStatusView statusView;

    public AutopushStatusUpdateListener(AutopushStatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        statusView.tvAutoPushCount.setAlpha(animation.getAnimatedFraction());
    }

}
