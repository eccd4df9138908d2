/*
 * Holds the state and shared helpers of the phone number edit screen. The static methods take the
 * presenter as a parameter so the create and update observers can call them. finishWithContact
 * closes the screen with the saved contact, and showError enables the form again and shows a
 * snackbar. extractDigits reduces a typed number to its digits, and formatCountryCode builds a
 * country code label from two string resources.
 */
package app.profile;

import rx.Subscription;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;


import app.account.ContactHolder;
import app.account.ContactSaver;

import api.ApiException;

import app.network.AppPreferences;

import app.util.PhoneLinkifier;

import profileview.PhoneNumberEditView;

public final class PhoneNumberEditPresenter {

    public final AppPreferences repository;
    public final PhoneLinkifier dialogFactory;
    public final ContactSaver phoneService;
    public final ContactHolder contactService;

    @SuppressWarnings("unused")
    public PhoneNumberEditPresenter(AppPreferences repository, PhoneLinkifier dialogFactory,
                             ContactSaver phoneService, ContactHolder contactService) {
        this.repository = repository;
        this.dialogFactory = dialogFactory;
        this.phoneService = phoneService;
        this.contactService = contactService;
    }

    /**
     * Set from outside; the static helpers cast it to PhoneNumberEditActivity.
     */
    public PhoneNumberEditView view;

    public Subscription loadSubscription;

    public Subscription saveSubscription;

    /** Phone type id (ContactItemModel.TYPE_ID_*) and ISO country of the number. */
    public int typeId;
    public String prefix;
    public String formattedNumber;

    public ContactItemModel contact;

    /**
     * Keeps only the ASCII digits 0 to 9, in their order; for example, "+43 (664) 12-3" gives
     * "43664123". Text with no digits gives an empty string, and null text throws.
     */
    public static String extractDigits(String text) {
        String sequence = "0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            for (int k = 0; k < sequence.length(); k++) {
                char chl = sequence.charAt(k);
                if (ch == chl) {
                    sb.append(ch);
                    break;
                }
            }
        }
        return sb.toString();
    }

    public static void showError(PhoneNumberEditPresenter presenter, Throwable error) {
        ((PhoneNumberEditActivity) presenter.view).setInputEnabled(true);
        ((PhoneNumberEditActivity) presenter.view).setProgressVisible(false);

        String message = null;
        if (error instanceof ApiException) {
            message = ((ApiException) error).errorMessage;
        }
        // The server message is used when an ApiException carries one. Otherwise, including a null
        // or empty message, error_server_problem is shown.
        if (TextUtils.isEmpty(message)) {
            message = presenter.view.getResources().getString(R.string.error_server_problem);
        }

        ((PhoneNumberEditActivity) presenter.view).showSnackbar(message);
    }

    /**
     * The inner profile_country_code_format is filled with countryCode, and that text becomes the
     * argument of profile_country_code_preview_format.
     */
    public static String formatCountryCode(Resources resources, int countryCode) {
        return resources.getString(R.string.profile_country_code_preview_format,
                resources.getString(R.string.profile_country_code_format,
                        countryCode));
    }

    public static void finishWithContact(PhoneNumberEditPresenter presenter, ContactItemModel contact) {
        ((PhoneNumberEditActivity) presenter.view).setProgressVisible(false);
        // The result is RESULT_OK, with the contact stored under the key
        // "PhoneNumberEditActivity.updated_contact".
        Activity activity = (PhoneNumberEditActivity) presenter.view;
        Intent intent = new Intent();
        intent.putExtra("PhoneNumberEditActivity.updated_contact", contact);
        // The contact is sent back as the result extra.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
