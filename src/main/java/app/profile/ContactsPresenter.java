/*
 * Drives the contact section of a settings screen. syncContacts first drops phone-verification
 * lock times older than ten minutes from preferences. It then fetches contacts from the account
 * service when the cached list is over three days old or a force-sync flag is set, and otherwise
 * shows the cached list. Both routes pass the list to handleEmailVerification and
 * refreshPhoneList, which update the screen; a successful fetch also schedules a delayed
 * verification prompt for an unverified, non-fax contact and stores the list. settingsView and
 * handler must be set first, and settingsView is cast to SettingsActivity for each screen update.
 */
package app.profile;

import api.ApiException;
import rx.android.schedulers.AndroidSchedulers;
import androidx.recyclerview.widget.DiffUtil;
import rx.Observer;
import rx.Subscription;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseLongArray;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import app.account.CustCenterAuthService;
import app.account.NewsletterApiHolder;
import app.account.SubscriptionHolder;
import profiledata.CountryCode;
import profiledata.CountryCodeLookup;
import profiledata.CountryItem;
import profiledata.CountryRegistry;
import app.diff.ContactDiffCallback;
import app.network.AppPreferences;
import app.settings.AddressLocationHolder;
import app.tracker.Tracker;
import app.tracking2.AnalyticsTracker;
import account.UserCredentials;
import app.util.PhoneLinkifier;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.GetContactsResultModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.profile.presentation.view.adapter.PhoneNumberAdapter;

import com.google.gson.Gson;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class ContactsPresenter implements PhoneNumberAdapter.PhoneNumberActionListener {

    public final AnalyticsTracker tracker;
    public final AppPreferences contactStore;
    public final PhoneLinkifier ownerProvider;
    public final SubscriptionHolder contactsApi;
    public final NewsletterApiHolder locationService;
    public final CustCenterAuthService phoneService;

    /**
     * Must be a SettingsActivity; when it is null syncContacts returns at once, but fetchContacts
     * and the display methods don't check it.
     */
    public AddressLocationHolder settingsView;
    public Subscription verificationSubscription;
    /**
     * Holds the running contact fetch.
     */
    public Subscription contactsSubscription;
    public Subscription saveSubscription;

    /**
     * Read after a fetch to pick the contact to scroll to and prompt about, with the email contact
     * taking precedence; cleared after each fetch result.
     */
    public ContactItemModel emailContact;
    public ContactItemModel phoneContact;
    /**
     * The contact the latest verification prompt was scheduled for.
     */
    public ContactItemModel lastNotifiedContact;
    /**
     * Runs the delayed scroll and prompt steps; it must be set before syncContacts or
     * fetchContacts reach those steps.
     */
    public Handler handler;
    /**
     * Kept so that a newer prompt can cancel one that is still waiting.
     */
    public ShowVerifyPromoTask pendingRunnable;

    public ContactsPresenter(AppPreferences contactStore,
                             PhoneLinkifier ownerProvider,
                             AnalyticsTracker analyticsTracker,
                             SubscriptionHolder contactsApi,
                             NewsletterApiHolder locationService,
                             CustCenterAuthService phoneService) {
        this.tracker = analyticsTracker;
        this.contactStore = contactStore;
        this.ownerProvider = ownerProvider;
        this.contactsApi = contactsApi;
        this.locationService = locationService;
        this.phoneService = phoneService;
    }

    /**
     * Prefers the stored contact nickname and falls back to a second stored name; if both are
     * missing the result is an empty string.
     */
    public final String getLastNickname() {
        String nickname = contactStore.getPreferences().getString("contactLastNickname", "");
        return TextUtils.isEmpty(nickname) ? contactStore.getPreferences().getString("facebookLastName", "") : nickname;
    }

    public final void syncContacts() {
        if (settingsView == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Ten minutes, or 600,000 ms. A lock time newer than now minus that survives, so one set 5
        // minutes ago stays and one set 15 minutes ago is dropped.
        long buffer = 1000 * 60 * 10;

        final long validBefore = currentTime - buffer;

        SparseLongArray lockTimes = contactStore.getPhoneVerificationLockTimes();
        if (lockTimes != null) {
            SparseLongArray validLockTimes = new SparseLongArray(lockTimes.size());

            // keyAt walks the keys in ascending order, so append keeps the copy sorted cheaply.
            for (int i = 0; i < lockTimes.size(); i++) {
                final long lockTime = lockTimes.valueAt(i);

                if (lockTime > validBefore) {
                    validLockTimes.append(lockTimes.keyAt(i), lockTime);
                }
            }

            SharedPreferences.Editor preferences = contactStore.getPreferences().edit();

            // Surviving lock times are written back as JSON; when none survive, the key is removed
            // rather than saved as an empty array.
            if (validLockTimes.size() > 0) {
                preferences.putString("phoneVerificationLockTime", new Gson().toJson(validLockTimes));
            } else {
                preferences.remove("phoneVerificationLockTime");
            }

            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            preferences.apply();
        }

        // A missing save time reads as 0, so a list that was never saved always counts as
        // outdated.
        long listSaveTime = contactStore.getPreferences().getLong("contactListSaveTime", 0);
        long diff = System.currentTimeMillis() - listSaveTime;

        // 1000*60*60*24*3 is 259,200,000 ms, which still fits in an int.
        boolean outdated = diff > 1000 * 60 * 60 * 24 * 3; // 3 days

        if (outdated || contactStore.getPreferences().getBoolean("contactForceSync", false)) {
            fetchContacts();

        } else {
            ((SettingsActivity) settingsView).setProgressVisible(false);

            // Without a fetch, the cached list drives the same screen updates a fetched one would.
            List<ContactItemModel> contacts = contactStore.getContactList();

            handleEmailVerification(contacts);
            refreshPhoneList(contacts);

            // deferred follow-up step after showing the cached contacts: back to the top
            handler.postDelayed(() -> ((SettingsActivity) settingsView).scrollToTop(), 100);
        }
    }

    /**
     * Shows the progress indicator and requests the contact list with the stored credentials.
     */
    public final void fetchContacts() {
        ((SettingsActivity) settingsView).setProgressVisible(true);

        UserCredentials userCredentials = contactStore.getUserCredentials();
        // The request runs on an io thread and the callbacks are delivered on the Android main
        // thread; each emission first passes through the Tracker flatMap step.
        contactsSubscription = contactsApi.api.custCenterGetContactsAsync(userCredentials.elmId, userCredentials.securityKey)
                .flatMap(new Tracker(contactsApi))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    // Nothing to do here, because onNext and onError handle the outcome.
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // On failure the cached list is shown instead, and a toast gives the
                        // ApiException's message or, when that is absent or empty, the generic
                        // error string.
                        emailContact = null;
                        phoneContact = null;

                        ((SettingsActivity) settingsView).setProgressVisible(false);

                        List<ContactItemModel> contactList = contactStore.getContactList();
                        handleEmailVerification(contactList);
                        refreshPhoneList(contactList);

                        Context context = (SettingsActivity) settingsView;
                        String message = e instanceof ApiException ? ((ApiException) e).errorMessage : null;
                        Toast.makeText(context, TextUtils.isEmpty(message) ? context.getString(R.string.unknown_error) : message, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public final void onNext(Object o) {
                        // Emissions are cast to GetContactsResultModel, the only type handled.
                        GetContactsResultModel getContactsResultModel = (GetContactsResultModel) o;

                        ((SettingsActivity) settingsView).setProgressVisible(false);

                        handleEmailVerification(getContactsResultModel.contacts);
                        refreshPhoneList(getContactsResultModel.contacts);

                        // The email contact's prompt wins, and the phone contact is considered
                        // only when there is no email contact, so at most one prompt is scheduled
                        // per result.
                        if (emailContact != null) {
                            ((SettingsActivity) settingsView).scrollToPhoneNumber(emailContact.getId());

                            // Verified and fax contacts get no prompt; the email prompt carries no
                            // number, hence the null.
                            if (!emailContact.isVerified() && !emailContact.getTypeId().equals(ContactItemModel.TYPE_ID_FAX)) {
                                lastNotifiedContact = emailContact;

                                // Cancelling the waiting prompt first means only the newest one
                                // fires.
                                if (pendingRunnable != null) {
                                    handler.removeCallbacks(pendingRunnable);
                                }

                                pendingRunnable = new ShowVerifyPromoTask(ContactsPresenter.this, null);
                                // Posted 450 ms later, after the scroll above.
                                handler.postDelayed(pendingRunnable, 450);
                            }
                        } else {
                            if (phoneContact != null) {
                                ((SettingsActivity) settingsView).scrollToPhoneNumber(phoneContact.getId());

                                if (!phoneContact.isVerified() && !phoneContact.getTypeId().equals(ContactItemModel.TYPE_ID_FAX)) {
                                    lastNotifiedContact = phoneContact;

                                    // The shown number is built from the code looked up for the
                                    // contact's country plus the stored value, and trim removes
                                    // any leading or trailing spaces the format leaves.
                                    CountryCode cc = CountryCodeLookup.forCountry(lastNotifiedContact.getCountry());
                                    String formattedNumber = settingsView.getResources().getString(R.string.settings_phone_number_format, cc.code, phoneContact.getValue()).trim();

                                    if (pendingRunnable != null) {
                                        handler.removeCallbacks(pendingRunnable);
                                    }

                                    pendingRunnable = new ShowVerifyPromoTask(ContactsPresenter.this, formattedNumber);
                                    handler.postDelayed(pendingRunnable, 450);
                                }
                            }
                        }

                        // Cleared so that the next fetch result starts without stale selections.
                        emailContact = null;
                        phoneContact = null;

                        List<ContactItemModel> contactList = getContactsResultModel.contacts;
                        long now = System.currentTimeMillis();
                        // Stores the fresh list together with the time it arrived.
                        contactStore.saveContacts(contactList, now);
                    }
                });
    }

    /**
     * Only the first email contact counts: if it is verified the success state is shown, and
     * otherwise nothing changes. The loop stops either way, and an empty list does nothing.
     */
    public final void handleEmailVerification(List<ContactItemModel> contacts) {
        for (int i = 0; i < contacts.size(); i++) {
            ContactItemModel contact = contacts.get(i);

            if (!ContactItemModel.TYPE_ID_EMAIL.equals(contact.getTypeId())) {
                continue;
            }

            if (contact.isVerified()) {
                ((SettingsActivity) settingsView).showEmailSuccess();
            }
            break;
        }
    }

    /**
     * Landline, mobile and fax contacts go into the phone list in their original order, and the
     * section is hidden when there are none.
     */
    public final void refreshPhoneList(List<ContactItemModel> contacts) {
        List<ContactItemModel> phoneNumbers = new ArrayList<>(contacts.size());

        for (int i = 0; i < contacts.size(); i++) {
            ContactItemModel contact = contacts.get(i);

            if (ContactItemModel.TYPE_ID_LAND_LINE.equals(contact.getTypeId())
                    || ContactItemModel.TYPE_ID_MOBILE_PHONE.equals(contact.getTypeId())
                    || ContactItemModel.TYPE_ID_FAX.equals(contact.getTypeId())) {
                phoneNumbers.add(contact);
            }
        }

        ((SettingsActivity) settingsView).setPhoneNumbersVisible(!phoneNumbers.isEmpty());

        PhoneNumberAdapter adapter = ((SettingsActivity) settingsView).phoneNumbersAdapter;
        // The diff is computed against adapter.contacts itself, so it must run before that list is
        // cleared and refilled; dispatchUpdatesTo then sends the row changes to the adapter.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ContactDiffCallback(adapter.contacts, phoneNumbers));
        adapter.contacts.clear();
        adapter.contacts.addAll(phoneNumbers);
        result.dispatchUpdatesTo(adapter);
    }

    public final void showLocation(GeoInformationItemModel geoItem) {
        // A missing or blank location shows the undefined status in place of the address.
        if (geoItem == null) {
            ((SettingsActivity) settingsView).setAddressVisible(false);
            ((SettingsActivity) settingsView).setAddressStatusUndefinedVisible(true);
        } else {
            String location = geoItem.toString();
            if (TextUtils.isEmpty(location)) {
                ((SettingsActivity) settingsView).setAddressVisible(false);
                ((SettingsActivity) settingsView).setAddressStatusUndefinedVisible(true);
            } else {
                // The country name comes from a lookup on the postal code and fills the label
                // format together with the location text.
                CountryItem countryUtils = CountryRegistry.forCode(geoItem.postalCode);
                String country = settingsView.getResources().getString(countryUtils.nameRes);
                String locationString = settingsView.getResources().getString(R.string.settings_location_label_format, location, country);

                ((SettingsActivity) settingsView).setAddress(locationString);
                ((SettingsActivity) settingsView).setAddressVisible(true);
                ((SettingsActivity) settingsView).setAddressStatusUndefinedVisible(false);
            }
        }
    }

    public final void showNickname(String nickname) {
        // Visibility depends on the stored nickname, and the argument is only the text shown, so
        // an empty stored nickname hides the label even when the argument is not empty.
        if (TextUtils.isEmpty(getLastNickname())) {
            ((SettingsActivity) settingsView).setProfileLabelVisible(false);
            ((SettingsActivity) settingsView).setProfileStatusUndefinedVisible(true);
        } else {
            ((SettingsActivity) settingsView).setProfileName(nickname);
            ((SettingsActivity) settingsView).setProfileLabelVisible(true);
            ((SettingsActivity) settingsView).setProfileStatusUndefinedVisible(false);
        }
    }
}
