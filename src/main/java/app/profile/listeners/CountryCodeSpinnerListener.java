/*
 * Builds and shows the phone country code menu sheet when its spinner is about to open on the
 * phone number edit screen. Each entry of CountryCodeLookup.codes becomes one labelled model with
 * its icon. The sheet is shown through the presenter's view, which must be a
 * PhoneNumberEditActivity for the cast to succeed.
 */
package app.profile.listeners;

import android.content.res.Resources;

import at.laendleanzeiger.kleinanzeigen.R;

import profileview.PhoneNumberEditView;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PhoneNumberEditActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;

import profiledata.CountryCode;
import profiledata.CountryCodeLookup;

import java.util.ArrayList;

public final class CountryCodeSpinnerListener implements CustomSpinner.SpinnerEventsListener {
    public final PhoneNumberEditActivity activity;

    public CountryCodeSpinnerListener(final PhoneNumberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDropdownClosed() {

    }

    @Override
    public void onDropdownOpening() {
        final PhoneNumberEditView view = this.activity.presenter.view;
        final Resources res = view.getResources();
        final int size = CountryCodeLookup.codes.size();
        final ArrayList<MenuSheetModel> models = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final CountryCode item = CountryCodeLookup.codes.get(i);
            // The label nests two formats: the code is first put into profile_country_code_format,
            // and that text plus the country name then fill profile_country_list_format.
            final String label = res.getString(R.string.profile_country_list_format,
                    res.getString(item.nameRes), res.getString(R.string.profile_country_code_format, item.code));
            // The position is passed as the third argument so a pick maps back to
            // CountryCodeLookup.codes.
            models.add(new MenuSheetModel(label, item.iconResId, i));
        }
        final PhoneNumberEditActivity editActivity = (PhoneNumberEditActivity) view;
        // The first argument names this sheet "MenuSheetCountryCode", while the fragment tag is
        // the same "MenuSheet" that the other spinner listeners use.
        MenuSheet
                .newInstance("MenuSheetCountryCode", editActivity.getString(R.string.title_country_code), models)
                .show(editActivity.getSupportFragmentManager(), "MenuSheet");
    }
}
