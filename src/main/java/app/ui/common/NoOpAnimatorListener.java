package app.ui.common;

import android.animation.Animator;

/**
 * An empty {@link android.animation.Animator.AnimatorListener} to not have to implement every method definition.
 */
public class NoOpAnimatorListener implements Animator.AnimatorListener {

    @Override
    public final void onAnimationCancel(Animator v) {
    }

    @Override
    public void onAnimationEnd(Animator v) {
    }

    @Override
    public final void onAnimationRepeat(Animator v2) {
    }

    /**
     * Left non-final so subclasses can override it; cancel and repeat are final and stay empty.
     */
    @Override
    public void onAnimationStart(Animator v) {
    }
}
