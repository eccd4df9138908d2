/*
 * Handles a press on a row's verify button. It first checks the number with libphonenumber for the
 * region of the contact's country. If the number is invalid, it shows an error dialog. If it is
 * valid, it logs a tracking event and opens PhoneVerificationActivity for a result, both through
 * SettingsActivity reached via the presenter.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import app.profile.ContactsPresenter;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;

import profiledata.CountryRegistry;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public final class PhoneNumberVerifyClickListener implements View.OnClickListener {
    public final PhoneNumberAdapter.PhoneNumberActionListener listener;
    public final ContactItemModel contact;

    public PhoneNumberVerifyClickListener(PhoneNumberAdapter.PhoneNumberActionListener phoneNumberActionListener, ContactItemModel contactItemModel) {
        this.listener = phoneNumberActionListener;
        this.contact = contactItemModel;
    }

    @Override
    public final void onClick(View view) {
        ContactsPresenter contactsPresenter = (ContactsPresenter) this.listener;
        ContactItemModel contactItemModel = this.contact;
        String value = contactItemModel.getValue();
        // The region code comes from the contact's country. Both parsing and validation use it, so
        // a number that belongs to another country fails the check.
        String region = CountryRegistry.getRegionCode(contactItemModel.getCountry());
        // Reuses the PhoneNumberUtil instance from the presenter's ownerProvider instead of
        // creating one.
        PhoneNumberUtil parser = contactsPresenter.ownerProvider.linkifier;
        boolean valid = false;
        // A number that cannot be parsed counts as invalid
        check: {
            PhoneNumber phoneNumber;
            try {
                phoneNumber = new PhoneNumber();
                parser.parseAndKeepRawInput(value, region, phoneNumber);
            } catch (NumberParseException e) {
                break check;
            }
            // Parsing alone is not enough: the number must also be a valid number for this
            // specific region.
            valid = parser.isValidNumberForRegion(phoneNumber, region);
        }
        if (!valid) {
            SettingsActivity settingsActivity = (SettingsActivity) contactsPresenter.settingsView;
            AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity);
            builder.setTitle(R.string.phone_number_invalid_format_error_title);
            builder.setMessage(R.string.phone_number_invalid_format_error_text);
            // The OK button has no listener, so it only closes the dialog and nothing is retried.
            builder.setPositiveButton(R.string.common_button_ok, null);
            builder.show();
        } else {
            // The value is 1 for a mobile phone contact and 0 for any other type.
            contactsPresenter.tracker.trackEventWithValue("Customer", "Phone Verification Initiation", "Settings", contactItemModel.getTypeId().equals(ContactItemModel.TYPE_ID_MOBILE_PHONE) ? 1L : 0L);
            ComponentActivity activity = (SettingsActivity) contactsPresenter.settingsView;
            Intent intent = new Intent(activity, PhoneVerificationActivity.class);
            intent.putExtra("contact", contactItemModel);
            intent.putExtra("analytic_source", "Settings");
            // The verification result returns to SettingsActivity under request code 3. The
            // contact and the analytics source travel with it as extras.
            activity.startActivityForResult(intent, 3);
        }
    }
}
