/*
 * Adds a verify button to the base phone number row and, on every bind, points it at a
 * PhoneNumberVerifyClickListener for the contact being shown.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import butterknife.BindView;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

/**
 * Row of an unverified phone number: the base fields plus the button that starts its
 * verification.
 */
final class PhoneNumberVerifyViewHolder extends PhoneNumberViewHolder {

    @BindView(R.id.phone_number_button_verify)
    View verifyButton;

    public PhoneNumberVerifyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(ContactItemModel contactItemModel, PhoneNumberAdapter.PhoneNumberActionListener listener, boolean highlight) {
        // Binds the base fields first, then replaces the button's click listener, so a recycled
        // row never acts on the contact it showed before.
        super.bind(contactItemModel, listener, highlight);
        verifyButton.setOnClickListener(new PhoneNumberVerifyClickListener(listener, contactItemModel));
    }
}
