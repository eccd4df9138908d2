/*
 * Builds the country menu sheet when the address country spinner is about to open. Each country in
 * CountryRegistry.countries becomes one entry with its icon, and the entries are shown in a sheet
 * titled with the country string. The view is reached through the activity's presenter and must be
 * an AddressActivity, because it is cast to one to get strings and the fragment manager.
 */
package app.profile.listeners;

import android.content.res.Resources;

import at.laendleanzeiger.kleinanzeigen.R;

import app.profile.AddressPresenter;

import profileview.AddressView;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheetModel;

import profiledata.CountryItem;
import profiledata.CountryRegistry;

import java.util.ArrayList;

public final class AddressCountrySpinnerListener implements CustomSpinner.SpinnerEventsListener {
    public final AddressActivity activity;

    public AddressCountrySpinnerListener(final AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDropdownClosed() {

    }

    @Override
    public void onDropdownOpening() {
        final AddressView view = this.activity.presenter.view;
        final Resources res = view.getResources();
        final int size = CountryRegistry.countries.size();
        final ArrayList<MenuSheetModel> models = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final CountryItem item = CountryRegistry.countries.get(i);
            final String country = AddressPresenter.formatCountry(res, item);
            // Each label comes from AddressPresenter.formatCountry, and the loop index is stored
            // so entry i matches position i in CountryRegistry.countries.
            models.add(new MenuSheetModel(country, item.iconResId, i));
        }
        final AddressActivity addressActivity = (AddressActivity) view;
        MenuSheet
                .newInstance("MenuSheetCountry", addressActivity.getString(R.string.title_country), models)
                .show(addressActivity.getSupportFragmentManager(), "MenuSheet");
    }
}
