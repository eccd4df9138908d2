/*
 * Copies the views of the send-image layout into InboxSendImageFragment's fields and wires its
 * send and cancel buttons. findRequiredView throws when an id is missing, and each button view is
 * kept so unbind can remove its listener. Clicks go through SendClickListener and
 * CancelClickListener to onClickSend and onClickCancel. unbind nulls the target, the four fields
 * and both kept views, and a second call throws IllegalStateException.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

import butterknife.Unbinder;

/**
 * ButterKnife.bind in onCreateView creates this, and the fragment stores it as its unbinder.
 */
public class InboxSendImageFragment_ViewBinding implements Unbinder {

    public InboxSendImageFragment target;

    public View sendButtonView;

    public View cancelButtonView;

    public InboxSendImageFragment_ViewBinding(InboxSendImageFragment inboxSendImageFragment, View view) {
        this.target = inboxSendImageFragment;
        inboxSendImageFragment.etMessage = Utils.castView(Utils.findRequiredView(view, R.id.et_message, "field 'etMessage'"), R.id.et_message, "field 'etMessage'", EditText.class);
        // The description names both the field and the click method, which appear in the exception
        // if the button is missing.
        View sendView = Utils.findRequiredView(view, R.id.btn_send, "field 'btnSend' and method 'onClickSend'");
        inboxSendImageFragment.btnSend = Utils.castView(sendView, R.id.btn_send, "field 'btnSend'", Button.class);
        this.sendButtonView = sendView;
        // Send clicks reach the fragment through SendClickListener, and cancel clicks through
        // CancelClickListener.
        sendView.setOnClickListener(new SendClickListener(inboxSendImageFragment));
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
        inboxSendImageFragment.btnCancel = Utils.castView(cancelView, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        this.cancelButtonView = cancelView;
        cancelView.setOnClickListener(new CancelClickListener(inboxSendImageFragment));
        inboxSendImageFragment.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        InboxSendImageFragment inboxSendImageFragment = this.target;
        if (inboxSendImageFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        inboxSendImageFragment.etMessage = null;
        inboxSendImageFragment.btnSend = null;
        inboxSendImageFragment.btnCancel = null;
        inboxSendImageFragment.progressBar = null;
        // Removing the click listeners drops the references they hold to the fragment.
        this.sendButtonView.setOnClickListener(null);
        this.sendButtonView = null;
        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;
    }
}
