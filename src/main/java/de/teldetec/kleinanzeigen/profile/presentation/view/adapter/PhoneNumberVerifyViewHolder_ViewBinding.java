/*
 * Adds the verify button on top of the base row binding. Binding and unbinding both go through the
 * parent class.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

public class PhoneNumberVerifyViewHolder_ViewBinding extends PhoneNumberViewHolder_ViewBinding {
    /**
     * A separate target from the parent's, checked and cleared on its own.
     */
    public PhoneNumberVerifyViewHolder target4;

    public PhoneNumberVerifyViewHolder_ViewBinding(PhoneNumberVerifyViewHolder phoneNumberVerifyViewHolder, View view) {
        super(phoneNumberVerifyViewHolder, view);
        this.target4 = phoneNumberVerifyViewHolder;
        phoneNumberVerifyViewHolder.verifyButton = Utils.findRequiredView(view, R.id.phone_number_button_verify, "field 'verifyButton'");
    }

    @Override
    public final void unbind() {
        PhoneNumberVerifyViewHolder phoneNumberVerifyViewHolder = this.target4;
        if (phoneNumberVerifyViewHolder != null) {
            this.target4 = null;
            // Clears the button before the parent clears the shared row views. Calling unbind
            // again throws before reaching the parent.
            phoneNumberVerifyViewHolder.verifyButton = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
