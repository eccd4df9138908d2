/*
 * Opens the options sheet for one phone number row from its menu button. The handler reaches
 * SettingsActivity through the presenter's settingsView, records which contact was clicked, and
 * then shows the sheet.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.adapter;

import android.view.View;

import app.profile.ContactsPresenter;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

public final class PhoneNumberMenuClickListener implements View.OnClickListener {
    public final PhoneNumberAdapter.PhoneNumberActionListener listener;
    public final ContactItemModel contact;

    public PhoneNumberMenuClickListener(PhoneNumberAdapter.PhoneNumberActionListener phoneNumberActionListener, ContactItemModel contactItemModel) {
        this.listener = phoneNumberActionListener;
        this.contact = contactItemModel;
    }

    @Override
    public final void onClick(View view) {
        // Both casts assume the listener is a ContactsPresenter whose view is SettingsActivity.
        // Anything else throws here.
        SettingsActivity settingsActivity = (SettingsActivity) ((ContactsPresenter) this.listener).settingsView;
        // Stored before the sheet is shown so the activity knows which contact the sheet is about.
        // Opening the menu from another row replaces it.
        settingsActivity.pendingContact = this.contact;
        MenuSheet.newInstance("MenuSheetPhoneNumber", null, SettingsActivity.phoneNumberMenuItems).show(settingsActivity.getSupportFragmentManager(), "MenuSheet");
    }
}
