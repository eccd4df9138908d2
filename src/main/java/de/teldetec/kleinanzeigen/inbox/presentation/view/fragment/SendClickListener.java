package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import binding.DebouncedClickListener;

/**
 * Debounced click listener that forwards to the fragment's onClickSend.
 */
public final class SendClickListener extends DebouncedClickListener {
    public final InboxSendImageFragment fragment;

    public SendClickListener(InboxSendImageFragment inboxSendImageFragment) {
        this.fragment = inboxSendImageFragment;
    }

    @Override // binding.DebouncedClickListener
    public void doClick() {
        this.fragment.onClickSend();
    }
}
