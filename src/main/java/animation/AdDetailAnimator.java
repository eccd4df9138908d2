/*
 * Moves a view vertically by a fraction of its own height. animateTo drives a ValueAnimator whose
 * updates call setPosition, and the last value reached is stored as the start of the next slide.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Slides the ad detail header between shown (position 0) and moved up out of sight (position 1).
 */
public final class AdDetailAnimator {

    /**
     * Length of every slide in milliseconds, whatever the distance.
     */
    public static final long DURATION = 200L;

    public final View target;
    public ValueAnimator animator;
    /** True while an animation towards a new position runs. */
    public boolean running;
    /** The position reached last, between 0 and 1. */
    public float animatedValue;

    public AdDetailAnimator(View target) {
        this.target = target;
    }

    /**
     * Animates from the current position to the given one; a running animation is replaced.
     */
    public final void animateTo(float position) {
        // Cancels first so two animators never write the translation at once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Starts from the last value reached, so a reversed slide continues from where it stands.
        // From 0.4 back to 0, for example, it still takes the full 200 ms.
        animator = ValueAnimator.ofFloat(animatedValue, position);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (Float) animation.getAnimatedValue();
                setPosition(animatedValue);
            }
        });
        running = true;
        animator.start();
    }

    public final void setPosition(float position) {
        // With a height of 120 px, position 0.5 sets a translation of -60 px.
        target.setTranslationY(-position * target.getHeight());
        // Cleared only at the exact ends, so a slide to 0.5 leaves running true.
        if (position == 0.0F || position == 1.0F) {
            running = false;
        }
    }
}
