/*
 * Asks for a location with an autocomplete field. Pressing Set calls submit, which accepts only a
 * selected location whose text is unchanged. It then posts an AnalyticsEvent on the default
 * EventBus carrying that location and the optional analyticsSource argument, and dismisses.
 * hasSubmitted links submit to onAutoCompleteReady: before the first Set press, autocomplete
 * results only clear errors; after it, they show errors as the user edits. Arguments are optional
 * and may supply a starting location.
 */
package de.teldetec.kleinanzeigen.ui.dialog;

import textinput.TextInputHelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import at.laendleanzeiger.kleinanzeigen.R;

import events.AnalyticsEvent;

import de.greenrobot.event.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

public class EnterLocationDialog extends DialogFragment implements LocationAutoCompleteTextView.LocationAutoCompleteListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Becomes true on the first Set press and is never reset. It switches onAutoCompleteReady from
     * clearing errors to showing them.
     */
    public boolean hasSubmitted;

    @BindView(R.id.dialog_enter_location_text_input_address)
    TextInputLayout textInputLocation;
    @BindView(R.id.dialog_enter_location_text_edit_address)
    LocationAutoCompleteTextView textEditLocation;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_enter_location, null);
        ButterKnife.bind(this, dialogView);
        builder.setView(dialogView);

        dialogView.findViewById(R.id.dialog_enter_location_button_set)
            .setOnClickListener(v -> submit(this));

        dialogView.findViewById(R.id.dialog_enter_location_button_cancel)
            .setOnClickListener(v -> dismiss());

        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        // Shows the soft keyboard as soon as the dialog window appears, together with the focus
        // request below.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        textEditLocation.setDisableShowHistory(true);
        textEditLocation.setLocationAutoCompleteListener(this);
        textEditLocation.requestFocus();

        GeoInformationItemModel initialLocation = null;

        // With no arguments or no "location" parcel, the field starts empty and the first entry of
        // the country_internal array is used.
        if (getArguments() != null) {
            initialLocation = getArguments().getParcelable("location");
        }

        if (initialLocation != null) {
            textEditLocation.setCountry(initialLocation.postalCode);
            textEditLocation.setLocation(initialLocation);
        } else {
            final String countryDe = getResources().getStringArray(R.array.country_internal)[0];
            textEditLocation.setCountry(countryDe);
        }

        return dialog;
    }

    @Override
    public final void onLocationSelected(GeoInformationItemModel geoInformationItemModel) {
        // Picking a suggestion clears any error message still shown.
        TextInputHelper.clearError(textInputLocation);
    }

    @Override
    public final void onAutoCompleteReady(LocationAutoCompleteTextView autoCompleteTextView) {
        // Cases: with no selection, the empty-location error is shown after a submit and any error
        // is cleared before one. With a selection whose text has since changed, the
        // unknown-location error is shown only after a submit. In every other case the current
        // error is left as it is.
        if (autoCompleteTextView.getSelectedLocation() == null) {
            if (hasSubmitted) {
                TextInputHelper.setError(textInputLocation, getString(R.string.dialog_enter_location_error_empty));
            } else {
                TextInputHelper.clearError(textInputLocation);
            }
        } else if (hasSubmitted && autoCompleteTextView.isTextChanged()) {
            TextInputHelper.setError(textInputLocation, getString(R.string.dialog_enter_location_error_unknown));
        }
    }

    /**
     * Static and takes the dialog explicitly, so it can be called from the Set button lambda. It
     * sets hasSubmitted before validating, so later autocomplete callbacks also report errors. On
     * failure the dialog stays open; on success the event source is null when there are no
     * arguments.
     */
    public static void submit(EnterLocationDialog dialog) {
        dialog.hasSubmitted = true;
        if (dialog.textEditLocation.getSelectedLocation() == null) {
            TextInputHelper.setError(dialog.textInputLocation, dialog.getString(R.string.dialog_enter_location_error_empty));
        } else if (dialog.textEditLocation.isTextChanged()) {
            TextInputHelper.setError(dialog.textInputLocation, dialog.getString(R.string.dialog_enter_location_error_unknown));
        } else {
            EventBus.getDefault().post(
                new AnalyticsEvent(2, dialog.textEditLocation.getSelectedLocation(), dialog.getArguments() != null ? dialog.getArguments().getString("analyticsSource") : null)
            );
            dialog.getDialog().dismiss();
        }
    }
}
