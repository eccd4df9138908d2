/*
 * Animator listener that keeps a reference to the results fragment. When the animation finishes,
 * it calls hideScrollUpButton unless the fragment's scrollUpButton field is already null.
 */
package de.teldetec.kleinanzeigen.main.presentation.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the slide-out of the scroll-up button: once it has moved away it is hidden.
 */
public final class HideScrollUpButtonListener extends AnimatorListenerAdapter {

    public final AbstractSearchResultsFragment fragment;

    public HideScrollUpButtonListener(AbstractSearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view may already be gone when the animation ends.
        if (fragment.scrollUpButton != null) {
            fragment.hideScrollUpButton();
        }
    }
}
