/*
 * Keeps the phone number presenter in step with the edit field. After every text change the text
 * is stored and any phone error shown is cleared.
 */
package app.profile.listeners;

import android.text.Editable;

import app.profile.PhoneNumberEditPresenter;

import app.util.TextWatcherAdapter;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;

public final class PhoneNumberTextWatcher extends TextWatcherAdapter {
    public final PhoneNumberEditActivity activity;

    public PhoneNumberTextWatcher(final PhoneNumberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final PhoneNumberEditPresenter presenter = this.activity.presenter;
        // The raw text is stored unchanged; it is checked later, when SwitchClickListener case 0
        // runs.
        presenter.formattedNumber = s.toString();
        ((PhoneNumberEditActivity) presenter.view).clearPhoneError();
    }
}
