package app.ui.common;

import android.animation.Animator;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Fades a view in or out while toggling the visibility of a progress bar.
 */
public final class ViewFadeSwitcher {

    public View view;

    public ProgressBar progressBar;

    public ViewFadeSwitcher(View view, ProgressBar progressBar) {
        this.view = view;
        this.progressBar = progressBar;
    }

    /**
     * Hides the progress bar and fades the view out, hiding it when the animation ends.
     * <p/>
     * If the progress bar or the view are null, this method has no effect.
     */
    public final void fadeOut() {
        if (progressBar == null || view == null) {
            return;
        }

        final ProgressBar progressBar = this.progressBar;
        final View view = this.view;

        progressBar.setVisibility(View.GONE);
        // Starts from fully opaque and visible, so the fade runs the same even after an
        // interrupted fadeIn.
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);

        view.animate()
                .setDuration(150)
                .alpha(0f)
                .setListener(new NoOpAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Reads the field rather than the local, so once cancelAnimation has
                        // released the view this callback does nothing.
                        if (ViewFadeSwitcher.this.view == null) {
                            return;
                        }

                        ViewFadeSwitcher.this.view.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Cancels a running animation and releases the view and the progress bar.
     */
    public final void cancelAnimation() {
        if (progressBar == null || view == null) {
            return;
        }

        // Cancels while the reference is still held; afterwards fadeIn and fadeOut are no-ops.
        view.animate().cancel();

        view = null;
        progressBar = null;
    }

    /**
     * Shows the progress bar and fades the view in.
     * <p/>
     * If the progress bar or the view are null, this method has no effect.
     */
    public final void fadeIn() {
        if (progressBar == null || view == null) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // Starts from transparent, so the 200 ms fade shows even when the view was already
        // visible.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);

        // Clears the listener a previous fadeOut left on the view's animator; otherwise its end
        // callback would hide the view after fading in.
        view.animate()
                .setDuration(200)
                .setListener(null)
                .alpha(1f)
                .start();
    }
}
