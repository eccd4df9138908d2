/*
 * A form field for picking a place: a country spinner and an autocomplete text input, filled at
 * construction from the stored contact location, plus a locate button. The chosen place is kept in
 * the location field, set by an autocomplete pick, setValue or setLocation, and getValue turns it
 * into a semicolon-separated string. A touch on the spinner that changes the country empties the
 * text. The locate button hands this input to the editor fragment so its presenter can request a
 * position. ElvoTecView places the field in a block through setElvoTec.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import java.util.Objects;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;

import di.AppComponent;
import di.AppComponentHolder;
import geo.GeoInformationConverter;
import app.injection.ComponentProvider;
import location.LocateListenerImpl;
import profiledata.CountryItem;
import profiledata.CountryRegistry;
import app.advertise.elvotec.ElvoTecInput;
import app.network.AppPreferences;
import search.quicksearch.GeoAutoCompleteAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A location chooser input view for a struct block controlled arranged by {@link ElvoTecView}.
 *
 * @see ElvoTecView
 * @see ElvoTecInput
 */
public class LocationInput extends RelativeLayout implements ElvoTecInput {
    /**
     * Struct block type.
     */
    public int type;
    /**
     * Struct block input container reference.
     */
    public ElvoTecView elvoTec;
    /**
     * Locate button listener.
     */
    public LocateListener locateListener;
    /**
     * Stored preferences.
     */
    public AppPreferences preferences;
    /**
     * Current location.
     */
    public GeoInformationItemModel location;
    /**
     * Country spinner.
     */
    @BindView(R.id.elvotec_location_input_spinner_country)
    Spinner spnCountry;
    /**
     * Selected country index.
     */
    public int selectedCountryIndex;
    /**
     * Location input.
     */
    @BindView(R.id.elvotec_location_input_ac_location)
    ClearableAutoCompleteTextView acLocation;
    /**
     * Input layout.
     */
    @BindView(R.id.elvotec_location_input_til_location)
    TextInputLayout tilLocation;
    /**
     * Locate button.
     */
    @BindView(R.id.elvotec_location_input_iv_locate)
    ImageView ivLocate;
    /**
     * Location item selection listener.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener();
    /**
     * Clear click listener.
     */
    public final ClearClickListener clearListener = new ClearClickListener();

    /**
     * Constructor.
     *
     * @param context    context
     * @param hint       hint
     * @param inlineHint whether the hint is shown inside the text field
     */
    public LocationInput(final FragmentActivity context, final String hint, final boolean inlineHint) {
        super(context);
        // inject dependencies
        final AppComponent appComponent = AppComponentHolder.instance.component;
        // The preferences come from the application-wide component held in AppComponentHolder; the
        // same ComponentProvider is later handed to the autocomplete adapter.
        final ComponentProvider component = new ComponentProvider(appComponent);
        final AppPreferences preferences = component.appComponent.preferences();
        // Missing preferences fail here with a NullPointerException rather than later in the
        // constructor.
        Objects.requireNonNull(preferences);
        this.preferences = preferences;
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view, so the binding below finds them under it.
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.elvotec_locationinput_edittext, this, true);
        ButterKnife.bind(this, view);
        // prepare with values
        if (inlineHint) {
            // With an inline hint the floating label is removed and the hint shows inside the text
            // field instead.
            tilLocation.setHint(null);
            acLocation.setHint(hint);
        } else {
            tilLocation.setHint(hint);
        }
        selectedCountryIndex = 0;
        // The stored contact location is used only when it is complete: its postal code is then
        // looked up as the country code and its text is shown in the input. Otherwise the registry
        // default country is preselected and the input stays empty.
        final GeoInformationItemModel preselected = preferences.getContactLocation();
        final CountryItem preselectedCountry;
        if (preselected != null && preselected.isComplete()) {
            preselectedCountry = CountryRegistry.forCode(preselected.postalCode);
            // Any spinner selection made inside setLocation is followed by
            // setSelection(selectedCountryIndex) below, which decides the country shown at first;
            // what setLocation leaves behind is the location field and the text.
            setLocation(preselected);
        } else {
            preselectedCountry = CountryRegistry.DEFAULT;
        }
        // choose preselected
        for (int i = 0; i < CountryRegistry.countries.size(); i++) {
            if (CountryRegistry.countries.get(i).equals(preselectedCountry)) {
                selectedCountryIndex = i;
                break;
            }
        }
        // prepare spinner
        final List<String> countries = new ArrayList<>(CountryRegistry.countries.size());
        for (int i = 0; i < CountryRegistry.countries.size(); i++) {
            final CountryItem country = CountryRegistry.countries.get(i);
            // Each country's display name is read from its string resource, so spinner position i
            // shows registry entry i.
            countries.add(getResources().getString(country.nameRes));
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final SpinnerListener listener = new SpinnerListener();
        // set adapter
        spnCountry.setAdapter(adapter);
        spnCountry.setSelection(selectedCountryIndex);
        // The listener is attached after the initial selection, and its touched flag keeps
        // selections not caused by a touch from clearing the text; the same object receives touch
        // events to set that flag.
        spnCountry.setOnItemSelectedListener(listener);
        spnCountry.setOnTouchListener(listener);
        // prepare autocomplete
        final GeoAutoCompleteAdapter autoCompleteAdapter = new GeoAutoCompleteAdapter(context, component);
        autoCompleteAdapter.searchToken = "insert";
        // set autocomplete
        acLocation.setAdapter(autoCompleteAdapter);
        // A pick from the suggestion list goes to itemClickListener, which stores the chosen
        // place; the clear button only empties the text.
        acLocation.setOnItemClickListener(itemClickListener);
        acLocation.setOnClearClickListener(clearListener);
    }

    @Override
    public void clearError() {
        acLocation.setError("");
    }

    @Override
    public ElvoTecView getElvoTec() {
        return elvoTec;
    }

    @Override
    public void setElvoTec(final ElvoTecView elvoTec) {
        this.elvoTec = elvoTec;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(final int type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("StringConcatenationMissingWhitespace")
    public String getValue() {
        // Returns null when no location is set. Otherwise it joins five fields with four
        // semicolons: the location's text, postal code, prefix, district id and city id, leaving
        // empty or null parts blank; a location with only city id 7 besides its text yields
        // "<text>;;;;7".
        String stringValue = null;
        if (location != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(location.toString()).append(';');
            if (!TextUtils.isEmpty(location.postalCode)) {
                sb.append(location.postalCode);
            }
            sb.append(';');
            if (!TextUtils.isEmpty(location.prefix)) {
                sb.append(location.prefix);
            }
            sb.append(';');
            if (location.districtId != null) {
                sb.append(location.districtId);
            }
            sb.append(';');
            if (location.cityId != null) {
                sb.append(location.cityId);
            }
            stringValue = sb.toString();
        }
        return stringValue;
    }

    @Override
    public void setValue(final String value) {
        // Whatever the converter returns goes to setLocation, so a null result empties the text
        // while the previous location stays in place.
        setLocation(GeoInformationConverter.parse(value));
    }

    /**
     * Set location handler.
     *
     * @param item location
     */
    public void setLocation(final GeoInformationItemModel item) {
        // A null item only empties the shown text; the location field keeps its former value.
        if (item != null) {
            this.location = item;
            // country spinner
            int position = -1;
            // The postal code is matched case-insensitively against the country_internal string
            // array; position1 always equals i, and position stays -1 when no entry matches, which
            // is the value then passed to the spinner.
            final String searchString = item.postalCode;
            final Resources resources = getContext().getResources();
            final String[] countries = resources.getStringArray(R.array.country_internal);
            final int count = countries.length;
            for (int i = 0, position1 = 0; i < count; i++, position1++) {
                if (countries[i].equalsIgnoreCase(searchString)) {
                    position = position1;
                    break;
                }
            }
            spnCountry.setSelection(position);
            // location input
            setLocationText(item.toString());
        } else {
            setLocationText("");
        }
    }

    /**
     * Set location input text handler.
     *
     * @param text input text
     */
    private void setLocationText(final String text) {
        // The floating-label animation is switched off around the programmatic text change and
        // back on afterwards, so the hint moves without animating.
        tilLocation.setHintAnimationEnabled(false);
        acLocation.setText(text);
        tilLocation.setHintAnimationEnabled(true);
    }

    /**
     * Set locate button loading handler.
     *
     * @param loading loading state
     */
    public void setLocationLoading(final boolean loading) {
        // While loading, the field is disabled, shows the loading string and the locate icon is
        // hidden but keeps its space. Ending the loading state re-enables both but leaves the
        // loading text for the caller to replace.
        if (loading) {
            acLocation.setEnabled(false);
            acLocation.setText(R.string.location_loading);
            ivLocate.setVisibility(View.INVISIBLE);
        } else {
            acLocation.setEnabled(true);
            ivLocate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set locate button click listener handler.
     *
     * @param listener listener
     */
    public void setLocateButtonClickListener(final LocateListener listener) {
        // Only stored here; onClickLocate is what reads it.
        locateListener = listener;
    }

    @OnClick(R.id.elvotec_location_input_iv_locate)
    public void onClickLocate() {
        // hand this input to the editor fragment and start locating
        if (locateListener != null) {
            // The listener is cast to LocateListenerImpl. Its fragment gets the listener's input
            // as locationInput before the fragment's presenter requests a location for the
            // fragment's activity. Without a listener the click does nothing.
            final LocateListenerImpl listener = (LocateListenerImpl) locateListener;
            final AdvertiseEditorFragment fragment = listener.fragment;
            fragment.locationInput = listener.input;
            fragment.presenter.requestLocation(fragment.getActivity());
        }
    }

    /**
     * Autocomplete click listener.
     */
    private final class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long receiverId) {
            // The picked adapter item becomes the current location directly; the text in the field
            // is set by the autocomplete view itself, not here.
            final GeoInformationItemModel item = (GeoInformationItemModel) adapterView.getItemAtPosition(position);
            location = item;
            AppUtils.hideKeyboard(view);
        }
    }

    /**
     * Clear content clicks listener.
     */
    private final class ClearClickListener implements ClearableAutoCompleteTextView.OnClearClickListener {
        @Override
        public void onClearClick() {
            // Only the visible text is emptied; location is not reset, so getValue keeps returning
            // the last chosen place.
            acLocation.setText("");
        }
    }

    /**
     * Country spinner listener.
     */
    public final class SpinnerListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
        /**
         * Event triggered by touch.
         */
        public boolean touched = false;

        @Override
        public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
            // Selections not preceded by a touch, such as those from setSelection, are ignored. A
            // touched selection resets the flag and empties the text only when the new position
            // differs from selectedCountryIndex, which is set only in the constructor, so the
            // comparison is always against the initial country.
            if (touched) {
                touched = false;
                if (position != selectedCountryIndex) {
                    acLocation.setText("");
                }
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> adapterView) {
            // empty
        }

        @Override
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            // Returning false leaves the event unconsumed, so the spinner still handles the touch
            // and opens its list.
            touched = true;
            return false;
        }
    }

    /**
     * Locate button custom listener.
     */
    public interface LocateListener {
    }
}
