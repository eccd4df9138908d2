/*
 * Drives the address picking screen. Lookups from LocationFinder and picks in the autocomplete
 * field arrive as callbacks that update selectedLocation and the screen, and saveAddress returns
 * that location to the calling screen. The callbacks that touch the screen, and saveAddress, cast
 * view to AddressActivity, so view must be set to an AddressActivity before they run.
 * onLocationStart and onLocationEnd bracket a lookup: the first disables input and fades the
 * progress indicator in, and the second undoes both.
 */
package app.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import at.laendleanzeiger.kleinanzeigen.R;

import profiledata.CountryItem;
import profiledata.CountryRegistry;

import menumodel.MenuItem2;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.AddressActivity;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

import app.geo.loader.GeoInfoLoaderContext;

import errors.SearchError;

import location.LocationFinder;

import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;

import profileview.AddressView;

public final class AddressPresenter implements LocationFinder.LocationCallbacks,
        LocationAutoCompleteTextView.LocationAutoCompleteListener {

    public final AppPreferences preferences;
    public final AnalyticsTracker tracker;
    public final GeoInfoLoaderContext geoService;

    @SuppressWarnings("unused")
    public AddressPresenter(AppPreferences preferences, AnalyticsTracker tracker,
                     GeoInfoLoaderContext geoService) {
        this.preferences = preferences;
        this.tracker = tracker;
        this.geoService = geoService;
    }

    /**
     * Set from outside after construction and read through a cast to AddressActivity.
     */
    public AddressView view;

    /**
     * Last location picked or found; saveAddress returns it as the result.
     */
    public GeoInformationItemModel selectedLocation;

    @Override
    public final void onAddress(String address, int locationType) {
    }

    @Override
    public final void onLocation(GeoInformationItemModel geoInformation) {
        ((AddressActivity) view).clearError();
        selectedLocation = geoInformation;
        // The country row is built from the item that CountryRegistry.forCode returns for the
        // location's postalCode.
        CountryItem country = CountryRegistry.forCode(selectedLocation.postalCode);
        ((AddressActivity) view).setCountry(country.code);
        String countryDisplayName = formatCountry(view.getResources(), country);
        AddressActivity activity = (AddressActivity) view;
        // Clearing first leaves the country adapter with exactly one row, the one for this
        // location.
        activity.countryAdapter.clear();
        activity.countryAdapter.add(new MenuItem2(country.iconResId, countryDisplayName));
        ((AddressActivity) view).clearError();
        ((AddressActivity) view).applyLocation(selectedLocation);
    }

    @Override
    public final void onLocationSelected(GeoInformationItemModel location) {
        ((AddressActivity) view).clearError();
        // An equal location leaves selectedLocation untouched; the error has been cleared either
        // way.
        if (location.equals(selectedLocation)) {
            return;
        }
        selectedLocation = location;
    }

    @Override
    public final void onLocationError(int code, SearchError error) {
        ((AddressActivity) view).setInputEnabled(true);
        // Input is enabled again before locationSearch shows the error, so the field can be edited
        // after a failed lookup; locationSearch must be set by then.
        locationSearch.showErrorFor(error);
    }

    @Override
    public final void onLocationStart() {
        ((AddressActivity) view).setInputEnabled(false);
        ((AddressActivity) view).progressController.fadeIn();
    }

    @Override
    public final void onLocationEnd() {
        ((AddressActivity) view).setInputEnabled(true);
        ((AddressActivity) view).progressController.fadeOut();
    }

    @Override
    public final void onAutoCompleteReady(LocationAutoCompleteTextView autoComplete) {
        ((AddressActivity) view).clearError();
    }

    public LocationFinder locationSearch;

    public final void saveAddress() {
        // The checks run in order, empty text first and then a missing valid location. Each shows
        // its own error and returns, which leaves the screen open.
        if (((AddressActivity) view).isTextEmpty()) {
            ((AddressActivity) view).showEmptyLocationError();
            return;
        }

        if (((AddressActivity) view).hasNoValidLocation()) {
            ((AddressActivity) view).showUnknownLocationError();
            return;
        }

        Activity activity = (AddressActivity) view;
        Intent intent = new Intent();
        intent.putExtra("addressResults.location", selectedLocation);
        // The location travels under the extra key "addressResults.location".
        activity.setResult(Activity.RESULT_OK, intent);
        // Finishing hands RESULT_OK and the location back to the screen that started this one.
        activity.finish();
    }

    /**
     * Builds the country label from profile_country_list_format, filling in the localized country
     * name and then the country code.
     */
    public static String formatCountry(Resources resources, CountryItem country) {
        return resources.getString(R.string.profile_country_list_format,
                resources.getString(country.nameRes), country.code);
    }
}
