/*
 * Builds the phone and address rows of the ad contact screen and opens the phone-number picker
 * sheet. Callers set view, contacts, contact, location and the boolean flags directly.
 * updateContactView and updateLocationView then redraw the one-row adapters of the activity from
 * that state, and showPhoneNumberMenu opens a sheet listing the matching entries of contacts.
 * Every method reads view and casts it to AdvertiseContactActivity, so view must be set to that
 * activity before any call. Phone texts for both the row and the sheet come from
 * formatPhoneNumber, which joins the numeric country code and the number through a string
 * resource.
 */
package advertise.presenter;

import rx.Subscription;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import at.laendleanzeiger.kleinanzeigen.R;

import app.account.SubscriptionHolder;
import contract.ContactView;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;
import menumodel.MenuItem2;
import app.menu.PhoneSelectMenuSheet;
import app.network.AppPreferences;
import profiledata.CountryCodeLookup;
import profiledata.PhoneTypeRegistry;
import app.tracking2.AnalyticsTracker;
import app.util.PhoneLinkifier;

import java.util.ArrayList;
import java.util.List;

public final class ContactMenuPresenter {
    public final AppPreferences preferences;
    public final PhoneLinkifier contactTypes;
    public final AnalyticsTracker analytics;
    public final SubscriptionHolder contactRepository;
    
    /**
     * Set by the caller before any method runs; every display method casts it to
     * AdvertiseContactActivity.
     */
    public ContactView view;
    
    /**
     * The chosen phone entry; null makes updateContactView show the "not defined" row.
     */
    public ContactItemModel contact;
    public GeoInformationItemModel location;
    public Subscription subscription;
    /**
     * Must be non-null when showPhoneNumberMenu runs; sheet entries carry indexes into this list.
     */
    public List<ContactItemModel> contacts;
    /**
     * When true, the picker lists only mobile entries, and an unset contact shows the mobile icon
     * instead of the land line icon.
     */
    public boolean mobileOnly;
    /**
     * Matters only when the address is missing or empty: when true, the address error is shown
     * beside the "not defined" row.
     */
    public boolean addressPending;
    public boolean locationHidden;
    public boolean contactHidden;
    
    public ContactMenuPresenter(final AppPreferences preferences, final PhoneLinkifier contactTypes, final AnalyticsTracker analytics, final SubscriptionHolder contactRepository) {
        super();
        this.preferences = preferences;
        this.contactTypes = contactTypes;
        this.analytics = analytics;
        this.contactRepository = contactRepository;
    }
    
    /**
     * Turns one contact into a sheet entry whose position is the index passed in, not its place in
     * the sheet. Verified contacts get an extra status text and colour.
     */
    public final MenuSheetModel createMenuItem(final ContactItemModel contactInformation, final int position) {
        final String text = this.formatPhoneNumber(contactInformation.getCountry(), contactInformation.getValue());
        // The icon comes from the registry entry for the contact's type id; intValue is called on
        // that id, so it must be non-null.
        final MenuSheetModel menuItem = new MenuSheetModel(text, PhoneTypeRegistry.forId(contactInformation.getTypeId().intValue()).iconResId, position);
        if (contactInformation.isVerified()) {
            menuItem.descriptionRes = R.string.advertise_contact_verified_status;
            menuItem.descriptionColorRes = R.color.d03_verified_status;
        }
        return menuItem;
    }
    
    public final String formatPhoneNumber(final String country, final String number) {
        // Looks up the numeric dialling code for the country and lets the format resource place it
        // next to the number. The resources come from the view, so view must already be set.
        return this.view.getResources().getString(R.string.settings_phone_number_format, Integer.valueOf(CountryCodeLookup.forCountry(country).code), number);
    }
    
    public final void showPhoneNumberMenu() {
        final ContactView view = this.view;
        ArrayList<MenuSheetModel> list;
        if (this.mobileOnly) {
            final Resources resources = view.getResources();
            // The capacity leaves one extra slot for the leading "not defined" entry.
            list = new ArrayList<MenuSheetModel>(this.contacts.size() + 1);
            // -10 marks the "not defined" entry
            list.add(new MenuSheetModel(resources.getString(R.string.advertise_contact_not_define), 0, -10));
            for (int i = 0; i < this.contacts.size(); ++i) {
                final ContactItemModel contactItemModel = this.contacts.get(i);
                // Only mobile entries pass. For contacts [land line, mobile], the sheet gets the
                // "not defined" entry at -10, then the mobile entry with position 1.
                if (ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(contactItemModel.getTypeId())) {
                    list.add(this.createMenuItem(contactItemModel, i));
                }
            }
        }
        else {
            final Resources resources2 = view.getResources();
            list = new ArrayList<MenuSheetModel>(this.contacts.size() + 1);
            list.add(new MenuSheetModel(resources2.getString(R.string.advertise_contact_not_define), 0, -10));
            for (int j = 0; j < this.contacts.size(); ++j) {
                final ContactItemModel contactItemModel2 = this.contacts.get(j);
                // Land line, mobile and fax entries pass. Any other type id is left out, while the
                // remaining entries keep their original indexes.
                if (ContactItemModel.TYPE_ID_LAND_LINE.equals(contactItemModel2.getTypeId()) || ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(contactItemModel2.getTypeId()) || ContactItemModel.TYPE_ID_FAX.equals(contactItemModel2.getTypeId())) {
                    list.add(this.createMenuItem(contactItemModel2, j));
                }
            }
        }
        final AdvertiseContactActivity advertiseContactActivity = (AdvertiseContactActivity)view;
        final String title = advertiseContactActivity.getString(R.string.advertise_contact_title_phone_number);
        final PhoneSelectMenuSheet menuSheet = new PhoneSelectMenuSheet();
        final Bundle bundle = new Bundle();
        // The sheet receives its tag, entries and title only through this arguments bundle.
        bundle.putString(MenuSheet.TAG_KEY, "MenuSheetPhoneNumber");
        bundle.putParcelableArrayList(MenuSheet.DATA_KEY, list);
        bundle.putString(MenuSheet.TITLE_KEY, title);
        menuSheet.setArguments(bundle);
        menuSheet.show(advertiseContactActivity.getSupportFragmentManager(), "MenuSheet");
    }
    
    /**
     * Redraws the address row from location and the flags. Unless the section is hidden, the
     * adapter holds exactly one item after the call.
     */
    public final void updateLocationView() {
        final ContactView view = this.view;
        ((AdvertiseContactActivity)view).setAddressVisible(!this.locationHidden);
        if (this.locationHidden) {
            return;
        }
        final GeoInformationItemModel location = this.location;
        if (location == null) {
            final String notDefined = ((AdvertiseContactActivity)view).getString(R.string.advertise_contact_not_define);
            ((AdvertiseContactActivity)view).addressAdapter.clear();
            ((AdvertiseContactActivity)view).addressAdapter.add(new MenuItem2(R.drawable.ic_address, notDefined));
            ((AdvertiseContactActivity)view).setAddressErrorVisible(this.addressPending);
            return;
        }
        // A location whose text is empty is treated like a missing one.
        final String string = location.toString();
        if (TextUtils.isEmpty((CharSequence)string)) {
            final String notDefined = ((AdvertiseContactActivity)view).getString(R.string.advertise_contact_not_define);
            ((AdvertiseContactActivity)view).addressAdapter.clear();
            ((AdvertiseContactActivity)view).addressAdapter.add(new MenuItem2(R.drawable.ic_address, notDefined));
            ((AdvertiseContactActivity)view).setAddressErrorVisible(this.addressPending);
        }
        else {
            ((AdvertiseContactActivity)view).addressAdapter.clear();
            ((AdvertiseContactActivity)view).addressAdapter.add(new MenuItem2(R.drawable.ic_address, string));
            ((AdvertiseContactActivity)view).setAddressErrorVisible(false);
        }
    }
    
    /**
     * Redraws the phone row from contact and the flags, showing either a placeholder with a type
     * icon or the formatted number.
     */
    public final void updateContactView() {
        final ContactView view = this.view;
        ((AdvertiseContactActivity)view).setPhoneNumberVisible(!this.contactHidden);
        if (this.contactHidden) {
            return;
        }
        if (this.contact == null) {
            final int icon = this.mobileOnly ? PhoneTypeRegistry.MOBILE.iconResId : PhoneTypeRegistry.LAND_LINE.iconResId;
            final String notDefined = ((AdvertiseContactActivity)view).getString(R.string.advertise_contact_not_define);
            ((AdvertiseContactActivity)view).phoneNumberAdapter.clear();
            ((AdvertiseContactActivity)view).phoneNumberAdapter.add(new MenuItem2(icon, notDefined));
        }
        else {
            // The icon follows the chosen contact's own type, not the mobileOnly flag.
            final int icon = PhoneTypeRegistry.forId(this.contact.getTypeId()).iconResId;
            final String phoneNumber = this.formatPhoneNumber(this.contact.getCountry(), this.contact.getValue());
            ((AdvertiseContactActivity)view).phoneNumberAdapter.clear();
            ((AdvertiseContactActivity)view).phoneNumberAdapter.add(new MenuItem2(icon, phoneNumber));
        }
    }
}
