/*
 * Dispatches a click by its id to one of three unrelated targets. Id 0 validates and saves a phone
 * number from a PhoneNumberEditActivity, id 1 resets a search filter fragment inside a
 * SearchFilterActivity, and any other id triggers a PhotoRibbonView photo action. The target is
 * cast to the type its id expects, so a mismatched pair throws ClassCastException on click. The
 * phone path checks emptiness, length and format in that order and skips saving when nothing
 * changed. Otherwise it starts a create or edit request whose result goes to ContactCreateObserver
 * or ContactUpdateObserver.
 */
package app.profile.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import app.network.AppPreferences;
import app.profile.ContactCreateObserver;
import app.profile.ContactUpdateObserver;
import app.profile.PhoneNumberEditPresenter;

import profileview.PhoneNumberEditView;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.ui.view.PhotoRibbonView;


import account.UserCredentials;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import app.account.SaveContactFunction;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import profiledata.CountryRegistry;

import app.listeners.UpdateListener;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1, or anything else.
     */
    public final int id;
    /**
     * Must be a PhoneNumberEditActivity for id 0, a SearchFilterActivity for id 1 and a
     * PhotoRibbonView otherwise.
     */
    public final Object target;

    public SwitchClickListener(final int id, final Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (this.id) {
            case 0: {
                final PhoneNumberEditActivity activity = (PhoneNumberEditActivity) this.target;
                final PhoneNumberEditPresenter presenter = activity.presenter;
                // Checks run from cheapest to most costly, and each failure shows its own error
                // and stops; an empty or null number gets the empty message.
                if (TextUtils.isEmpty(presenter.formattedNumber)) {
                    final PhoneNumberEditView view = presenter.view;
                    String message;
                    message = view.getResources().getString(R.string.phone_number_error_empty);
                    ((PhoneNumberEditActivity) view).showPhoneError(message);
                } else if (presenter.formattedNumber.length() < 5) {
                    final PhoneNumberEditView view = presenter.view;
                    String message;
                    // The limit 5 is also passed as the format argument of the message. For
                    // example, "1234" fails here, while "12345" goes on to parsing.
                    message = view.getResources().getString(R.string.phone_number_error_short_format, 5);
                    ((PhoneNumberEditActivity) view).showPhoneError(message);
                } else {
                    final String number = presenter.formattedNumber;
                    // The region code is derived from the presenter's prefix by
                    // CountryRegistry.getRegionCode, and the same region is used for both parsing
                    // and validation.
                    final String regionCode = CountryRegistry.getRegionCode(presenter.prefix);
                    final PhoneNumberUtil phoneNumberUtil = presenter.dialogFactory.linkifier;
                    boolean valid = false;
                    try {
                        final PhoneNumber phoneNumber = new PhoneNumber();
                        // Parsing fills phoneNumber in place. Validity is then checked only
                        // against regionCode, so a number that is valid elsewhere but not for this
                        // prefix's region is rejected.
                        phoneNumberUtil.parseAndKeepRawInput(number, regionCode, phoneNumber);
                        valid = phoneNumberUtil.isValidNumberForRegion(phoneNumber, regionCode);
                    } catch (NumberParseException e) {
                        // a number that cannot be parsed counts as invalid
                    }
                    if (!valid) {
                        final PhoneNumberEditView view = presenter.view;
                        String message;
                        message = view.getResources().getString(R.string.phone_number_error_invalid_format);
                        ((PhoneNumberEditActivity) view).showPhoneError(message);
                    } else {
                        final ContactItemModel old = presenter.contact;
                        // An existing contact with the same country prefix, type id and extracted
                        // digits counts as unchanged, so the screen closes with RESULT_CANCELED
                        // and no request is sent.
                        if (old != null && presenter.prefix.equals(old.getCountry())
                                && presenter.typeId == presenter.contact.getTypeId()
                                && PhoneNumberEditPresenter.extractDigits(presenter.formattedNumber).equals(PhoneNumberEditPresenter.extractDigits(presenter.contact.getValue()))) {
                            final Activity viewActivity = (PhoneNumberEditActivity) presenter.view;
                            viewActivity.setResult(Activity.RESULT_CANCELED);
                            viewActivity.finish();
                        } else {
                            final AppPreferences preferences = presenter.repository;
                            // A null contact means a new entry is created; otherwise the existing
                            // contact's id is used for an edit. Both branches first disable input
                            // and show progress.
                            if (presenter.contact == null) {
                                ((PhoneNumberEditActivity) presenter.view).setInputEnabled(false);
                                ((PhoneNumberEditActivity) presenter.view).setProgressVisible(true);
                                final UserCredentials credentials = preferences.getUserCredentials();
                                final String login = credentials.elmId;
                                final String password = credentials.securityKey;
                                final String value = presenter.formattedNumber;
                                final String country = presenter.prefix;
                                final int typeId = presenter.typeId;
                                // The request runs on the io scheduler, and its result is observed
                                // on the main thread after SaveContactFunction's flatMap. The
                                // Subscription is kept in saveSubscription.
                                presenter.saveSubscription = presenter.contactService.api.custCenterNewContact(login, password, value, country, typeId)
                                        .flatMap(new SaveContactFunction(presenter.contactService))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new ContactCreateObserver(presenter));
                            } else {
                                ((PhoneNumberEditActivity) presenter.view).setInputEnabled(false);
                                ((PhoneNumberEditActivity) presenter.view).setProgressVisible(true);
                                final UserCredentials credentials = preferences.getUserCredentials();
                                final String login = credentials.elmId;
                                final String password = credentials.securityKey;
                                final int id = presenter.contact.getId();
                                final String value = presenter.formattedNumber;
                                final String country = presenter.prefix;
                                final int typeId = presenter.typeId;
                                // The edit is sent through phoneService's api with the contact id
                                // and then mapped by SaveContactFunction over contactService. The
                                // Subscription is kept in loadSubscription, and the result goes to
                                // ContactUpdateObserver.
                                presenter.loadSubscription = presenter.phoneService.api.custCenterEditContact(login, password, id, value, country, typeId)
                                        .flatMap(new SaveContactFunction(presenter.contactService))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new ContactUpdateObserver(presenter));
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                // The filter is only reset if the tagged fragment exists and is a search filter
                // fragment. Otherwise the click does nothing.
                final FragmentActivity activity = (SearchFilterActivity) this.target;
                final Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("SearchFilterFragment");
                if (fragment instanceof UpdateListener) {
                    ((UpdateListener) fragment).onUpdate();
                }
                break;
            }
            // Every id other than 0 and 1 lands here, so target must be a PhotoRibbonView.
            default:
                ((PhotoRibbonView) this.target).onPhotoAction();
                break;
        }
    }
}
