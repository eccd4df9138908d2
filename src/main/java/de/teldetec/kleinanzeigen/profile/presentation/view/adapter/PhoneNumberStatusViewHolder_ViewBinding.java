/*
 * Adds the two status icons of a status row on top of the base row binding. Binding and unbinding
 * both go through the parent class, which handles the shared row views.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.internal.Utils;

public class PhoneNumberStatusViewHolder_ViewBinding extends PhoneNumberViewHolder_ViewBinding {
    /**
     * A separate target from the parent's field, so each level checks and clears its own
     * reference.
     */
    public PhoneNumberStatusViewHolder target4;

    public PhoneNumberStatusViewHolder_ViewBinding(PhoneNumberStatusViewHolder phoneNumberStatusViewHolder, View view) {
        // The parent binds the shared views first, then this class binds the status icons.
        super(phoneNumberStatusViewHolder, view);
        this.target4 = phoneNumberStatusViewHolder;
        phoneNumberStatusViewHolder.statusSuccess = Utils.findRequiredView(view, R.id.phone_number_status_success, "field 'statusSuccess'");
        phoneNumberStatusViewHolder.statusNone = Utils.findRequiredView(view, R.id.phone_number_status_none, "field 'statusNone'");
    }

    @Override
    public final void unbind() {
        PhoneNumberStatusViewHolder phoneNumberStatusViewHolder = this.target4;
        if (phoneNumberStatusViewHolder != null) {
            this.target4 = null;
            phoneNumberStatusViewHolder.statusSuccess = null;
            phoneNumberStatusViewHolder.statusNone = null;
            // Clears its own fields, then lets the parent clear the shared views. A second unbind
            // throws here before reaching the parent.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
