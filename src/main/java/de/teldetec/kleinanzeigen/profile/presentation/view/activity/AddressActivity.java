/*
 * Lets the user choose a country and a location for an address, acting as the view of an
 * AddressPresenter taken from the app component. onCreate inflates and binds the layout, wires the
 * toolbar, country spinner, buttons and autocomplete field to listeners, and attaches itself as
 * the presenter's view. onPostCreate then builds the presenter's LocationFinder and fills the
 * country and location from the intent. That LocationFinder is shared through
 * presenter.locationSearch: onResume registers it on its event bus, onPause unregisters it, and
 * onDestroy releases it. Country choices come back through onItemSelected, and activity and
 * permission results are passed on to the LocationFinder.
 */
package de.teldetec.kleinanzeigen.profile.presentation.view.activity;

import textinput.TextInputHelper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import app.profile.AddressPresenter;
import app.profile.listeners.AddressCountrySpinnerListener;
import app.clicks.ActivityClickListener;
import app.ui.common.ToolbarStyler;
import app.ui.common.ViewFadeSwitcher;

import profileview.AddressView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import adapter.ContactSpinnerAdapter;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationPasswordVisibilityClickListener;
import de.teldetec.kleinanzeigen.login.presentation.view.fragment.RegistrationSubmitClickListener;
import de.teldetec.kleinanzeigen.ui.view.CustomSpinner;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;
import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

import di.AppComponent;
import di.AppComponentHolder;

import location.LocationFinder;


import profiledata.CountryItem;
import profiledata.CountryRegistry;


import menumodel.MenuItem2;

public class AddressActivity extends AppCompatActivity implements AddressView,
        MenuSheet.ItemSelectionListener, LocationFinder.ActivityResultListener {

    /**
     * Set in onCreate. Its view field points back at this activity, and its locationSearch is only
     * filled in onPostCreate.
     */
    public AddressPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.full_screen_progress_background)
    View progressBackground;
    @BindView(R.id.full_screen_progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.address_country_spinner)
    CustomSpinner spinnerCountry;

    @BindView(R.id.address_text_input_city)
    TextInputLayout textInputAddress;

    @BindView(R.id.address_text_edit_city)
    LocationAutoCompleteTextView textEditAddress;

    @BindView(R.id.address_button_find_location)
    View findLocationButton;

    @BindView(R.id.address_button_save)
    View saveLocationButton;

    /**
     * Returned by ButterKnife.bind and released in onDestroy; a second unbind throws.
     */
    public Unbinder unbinder;
    /**
     * Fades the full-screen progress views; its animation is cancelled in onDestroy.
     */
    public ViewFadeSwitcher progressController;

    /**
     * Holds exactly one row, the current country's icon and label; each country change clears it
     * and adds the new row.
     */
    public ContactSpinnerAdapter countryAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponent appComponent = AppComponentHolder.instance.component;
        // The presenter must exist before the listeners below, since the autocomplete field takes
        // the presenter itself as its listener.
        this.presenter = new app.injection3.AppComponent(appComponent).addressPresenterProvider.get();

        setContentView(R.layout.activity_address);

        // Until this call every @BindView field is null, so the toolbar and view setup must follow
        // it.
        this.unbinder = ButterKnife.bind(this);

        ToolbarStyler.setToolbarTitle(this.toolbar, this.getTitle());
        ToolbarStyler.setDefaultBackIcon(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new RegistrationSubmitClickListener(1, this));

        // Must be set before onPostCreate and onItemSelected, which cast presenter.view back to
        // AddressActivity.
        this.presenter.view = this;

        this.progressController = new ViewFadeSwitcher(this.progressBackground, this.progressBar);
        this.countryAdapter = new ContactSpinnerAdapter(this);

        this.spinnerCountry.setAdapter(this.countryAdapter);
        this.spinnerCountry.setBlockOpen(true);
        // Country changes made by the user reach this activity through onItemSelected with the tag
        // MenuSheetCountry.
        this.spinnerCountry.setSpinnerEventsListener(new AddressCountrySpinnerListener(this));

        this.findLocationButton.setOnClickListener(new RegistrationPasswordVisibilityClickListener(1, this));

        this.saveLocationButton.setOnClickListener(new ActivityClickListener(this, 1));

        this.textEditAddress.setDisableShowHistory(true);
        this.textEditAddress.setType("insert");
        this.textEditAddress.setLocationAutoCompleteListener(this.presenter);
        this.textEditAddress.setOnEditorActionListener(new AddressEditorActionListener(this));
    }

    @Override
    public final void onResume() {
        final LocationFinder locationFinder = this.presenter.locationSearch;
        // onPostCreate runs before onResume, so locationSearch is already set here; the unregister
        // in onPause keeps the registration paired.
        locationFinder.eventBus.register(locationFinder);

        super.onResume();
    }

    @Override
    public final void onPause() {
        final LocationFinder locationFinder = this.presenter.locationSearch;
        locationFinder.eventBus.unregister(locationFinder);

        super.onPause();
    }

    @Override
    public final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final AddressPresenter presenter = this.presenter;
        // Null when the starting intent carries no location under this key.
        final GeoInformationItemModel location = this.getIntent().getParcelableExtra("AddressActivity.location");

        // A new LocationFinder each time onPostCreate runs, built from the presenter's tracker,
        // geo service and preferences, with the presenter as its callback.
        presenter.locationSearch = new LocationFinder(this, presenter.tracker, presenter.geoService,
                presenter.preferences, presenter);

        // Without a passed location the default country is shown
        final CountryItem country;
        if (location != null) {
            // With a location, the country comes from CountryRegistry.forCode and the location is
            // written into the text field before the country is set.
            country = CountryRegistry.forCode(location.postalCode);
            ((AddressActivity) presenter.view).applyLocation(location);
        } else {
            country = CountryRegistry.DEFAULT;
        }
        ((AddressActivity) presenter.view).setCountry(country.code);

        // Refills the spinner with one row for the chosen country, the same refresh that
        // onItemSelected does.
        final AddressView view = presenter.view;
        final String countryLabel = AddressPresenter.formatCountry(view.getResources(), country);
        final AddressActivity activity = (AddressActivity) view;
        activity.countryAdapter.clear();
        activity.countryAdapter.add(new MenuItem2(country.iconResId, countryLabel));
    }

    @Override
    public final void onDestroy() {
        // The fade is cancelled while the views are still bound, then the views are unbound, and
        // then the LocationFinder is released.
        this.progressController.cancelAnimation();
        this.unbinder.unbind();
        this.presenter.locationSearch.release();

        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // super is not called. The result is RESULT_CANCELED, and the activity finishes only while
        // the presenter still has a view.
        final AddressView view = this.presenter.view;
        if (view != null) {
            final Activity activity = (AddressActivity) view;
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public final void onItemSelected(final int which, final String tag) {
        // Selections with any other tag are ignored.
        if ("MenuSheetCountry".equals(tag)) {
            final AddressPresenter presenter = this.presenter;
            // Choosing another country drops the selected location
            presenter.selectedLocation = null;
            // which is an index into CountryRegistry.countries. selectedLocation is null by this
            // point, so the later applyLocation call passes null to the text field and closes its
            // dropdown.
            final CountryItem country = CountryRegistry.countries.get(which);
            ((AddressActivity) presenter.view).setCountry(country.code);

            final AddressView view = presenter.view;
            final String countryLabel = AddressPresenter.formatCountry(view.getResources(), country);
            final AddressActivity activity = (AddressActivity) view;
            activity.countryAdapter.clear();
            activity.countryAdapter.add(new MenuItem2(country.iconResId, countryLabel));

            ((AddressActivity) presenter.view).applyLocation(presenter.selectedLocation);
        }
    }

    @Override
    public final boolean handleActivityResult(final int requestCode, final int resultCode) {
        // Returns whatever the LocationFinder reports for this request and result code.
        return this.presenter.locationSearch.onActivityResult(requestCode, resultCode);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                                 final int[] grantResults) {
        this.presenter.locationSearch.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void setInputEnabled(final boolean enabled) {
        this.textInputAddress.setEnabled(enabled);
    }

    public final void setCountry(final String country) {
        this.textEditAddress.setCountry(country);
    }

    /**
     * Writes the location into the field and closes any open suggestion dropdown.
     */
    public final void applyLocation(final GeoInformationItemModel location) {
        this.textEditAddress.setLocation(location);
        this.textEditAddress.dismissDropDown();
    }

    public final boolean isTextEmpty() {
        // True for an empty field, for example right after the country changed and the location
        // was cleared.
        return TextUtils.isEmpty(this.textEditAddress.getText().toString());
    }

    public final boolean hasNoValidLocation() {
        // True when no location is selected, and also when one is selected but the field reports
        // its text as changed since then.
        return this.textEditAddress.getSelectedLocation() == null || this.textEditAddress.isTextChanged();
    }

    public final void showEmptyLocationError() {
        TextInputHelper.showError(this.textInputAddress, this.getString(R.string.dialog_enter_location_error_empty));
    }

    public final void showUnknownLocationError() {
        TextInputHelper.showError(this.textInputAddress, this.getString(R.string.dialog_enter_location_error_unknown));
    }

    /**
     * Closes through onBackPressed after 100 ms on the toolbar's handler, so the result is
     * RESULT_CANCELED, as with the back key.
     */
    public static void closeWithDelay(final AddressActivity activity) {
        activity.toolbar.getHandler().postDelayed(() -> activity.onBackPressed(), 100L);
    }

    public final void clearError() {
        TextInputHelper.clearError(this.textInputAddress);
    }

}
