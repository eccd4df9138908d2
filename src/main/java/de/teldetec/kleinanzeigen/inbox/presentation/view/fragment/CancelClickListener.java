package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import binding.DebouncedClickListener;

/**
 * Debounced click listener that forwards to the fragment's onClickCancel.
 */
public final class CancelClickListener extends DebouncedClickListener {
    public final InboxSendImageFragment fragment;

    public CancelClickListener(InboxSendImageFragment inboxSendImageFragment) {
        this.fragment = inboxSendImageFragment;
    }

    @Override // binding.DebouncedClickListener
    public void doClick() {
        this.fragment.onClickCancel();
    }
}
