/*
 * Forwards the terms screen's confirm tap to TermsFragment.
 */
package actions;

import android.view.View;

import de.teldetec.kleinanzeigen.login.presentation.view.fragment.TermsFragment;

/**
 * Confirm button of the terms screen (kind 1).
 */
public final class TermsConfirmClickListener implements View.OnClickListener {

    /**
     * Only stored; onClick never reads it.
     */
    public final int kind;
    public final TermsFragment fragment;

    public TermsConfirmClickListener(int kind, TermsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The static confirmTerms method is handed the fragment captured at construction.
        TermsFragment.confirmTerms(fragment);
    }
}
