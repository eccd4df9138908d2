/*
 * Adds the two status marks of a phone number row, bound by ButterKnife on top of the fields
 * PhoneNumberViewHolder binds.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import butterknife.BindView;

import at.laendleanzeiger.kleinanzeigen.R;

/**
 * Row of a verified or fax number: the base fields plus the verified and not-verified status
 * marks, which the adapter shows by status.
 */
final class PhoneNumberStatusViewHolder extends PhoneNumberViewHolder {

    /**
     * Bound by id from the row view, so the row layout must contain both marks.
     */
    @BindView(R.id.phone_number_status_success)
    View statusSuccess;

    @BindView(R.id.phone_number_status_none)
    View statusNone;

    public PhoneNumberStatusViewHolder(View view) {
        super(view);
    }
}
