/*
 * Forwards a click on the send button to InboxSendImageFragment.onClickSend.
 * InboxSendImageFragment_ViewBinding attaches it, and the ButterKnife base class decides when
 * doClick runs.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SendClickListener extends DebouncingOnClickListener {
    public final InboxSendImageFragment fragment;

    public SendClickListener(InboxSendImageFragment inboxSendImageFragment) {
        this.fragment = inboxSendImageFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View v) {
        this.fragment.onClickSend();
    }
}
