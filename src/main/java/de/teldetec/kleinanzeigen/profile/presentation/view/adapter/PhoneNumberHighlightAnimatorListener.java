package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.animation.Animator;
import android.view.View;

import app.ui.common.NoOpAnimatorListener;

public final class PhoneNumberHighlightAnimatorListener extends NoOpAnimatorListener {
    public final PhoneNumberViewHolder holder;

    public PhoneNumberHighlightAnimatorListener(PhoneNumberViewHolder phoneNumberViewHolder) {
        this.holder = phoneNumberViewHolder;
    }

    /**
     * Undoes the visible state set in bind once the animation ends, so the row takes no highlight
     * space afterwards.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.holder.highlightBackground.setVisibility(View.GONE);
    }
}
