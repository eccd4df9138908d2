/*
 * Forwards a click on the send-image screen's cancel button to
 * InboxSendImageFragment.onClickCancel. InboxSendImageFragment_ViewBinding attaches it, and the
 * ButterKnife base class decides when doClick runs.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
    public final InboxSendImageFragment fragment;

    public CancelClickListener(InboxSendImageFragment inboxSendImageFragment) {
        this.fragment = inboxSendImageFragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View v) {
        this.fragment.onClickCancel();
    }
}
