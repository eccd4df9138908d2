/*
 * Runs the location and validation steps of the ad editor for an AdvertiseEditorFragment, which
 * the caller assigns to editorFragment before use. requestLocation either starts
 * LocateUserService, asks for the fine location permission, or shows a snackbar. A sticky
 * LocationEvent on the EventBus carries a GeoInfoResponse, which onEventMainThread maps to fill
 * the fragment's location input or show an error toast. validateForm checks the structured entries
 * and the description length, scrolls to the first problem and returns whether the form may
 * proceed.
 */
package advertise.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;
import de.teldetec.kleinanzeigen.service.LocateUserService;
import de.teldetec.kleinanzeigen.util.TextUtil;
import editor.FragmentUpdater;
import qe.OkClickListener;
import de.greenrobot.event.EventBus;
import app.geo.loader.GeoInformationMapper;
import geoinfo.GeoInfoResponse;
import location.LocationServicesUtils;
import app.serviceresult.ServiceResultHolder;

import java.util.ArrayList;

public final class LocationHelper {
    public Context context;
    /**
     * Must be set before any method runs; every method reaches the fragment through this field.
     */
    public AdvertiseEditorFragment editorFragment;
    
    public LocationHelper(final Context context) {
        super();
        this.context = context;
    }
    
    public final void requestLocation(final FragmentActivity fragmentActivity) {
        if (LocationServicesUtils.isLocationEnabled(this.context)) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; only then is the location lookup
            // started.
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                // Loading stays on until onEventMainThread switches it off.
                this.editorFragment.setLoading(true);
                final Intent intent = new Intent(this.context, LocateUserService.class);
                intent.putExtra("LocateUserService.callerExtra", 6);
                this.context.startService(intent);
            }
            else if (ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, "android.permission.ACCESS_FINE_LOCATION")) {
                this.editorFragment.showLocationPermissionSnackbar();
            }
            else {
                // The request goes through the fragment, so the fragment's permission callback
                // receives request code 1.
                this.editorFragment.requestPermissions(new String[] { "android.permission.ACCESS_FINE_LOCATION" }, 1);
            }
        }
        else {
            this.editorFragment.showLocationServicesSnackbar();
        }
    }
    
    public final void showDescriptionLengthError() {
        // The message is filled with the same bounds, 15 and 5000, that validateForm checks.
        this.editorFragment.showDescriptionError(this.context.getString(R.string.advertise_error_description_length, 15, 5000));
    }
    
    /**
     * Returns true only when no structured entry is unfilled and the description length is within
     * 15 to 5000. For example, a model with no unfilled ids and a 20-character description gives
     * true. A null model skips the entry check. The error text, scrolling and dialog happen as
     * side effects either way.
     */
    public final boolean validateForm(final StructBlocksModel structBlocksModel, final String description, final boolean showDialog) {
        boolean invalid = true;
        boolean hasUnfilledEntries = false;
        Integer firstUnfilledId = -1;
        if (structBlocksModel != null) {
            final ArrayList unfilledEntryIds = structBlocksModel.getUnfilledEntryIds();
            if (!unfilledEntryIds.isEmpty()) {
                final AdvertiseEditorFragment editorFragment = this.editorFragment;
                // Marking the unfilled entries is posted to a Handler on the current thread, so it
                // runs after this method returns.
                new Handler().post(new FragmentUpdater(editorFragment, unfilledEntryIds));
                // The first unfilled id decides where to scroll.
                final Integer firstId = (Integer)unfilledEntryIds.get(0);
                hasUnfilledEntries = true;
                firstUnfilledId = firstId;
            }
            else {
                firstUnfilledId = -1;
                hasUnfilledEntries = false;
            }
        }
        boolean descriptionInvalid;
        // The description error is shown whenever the length is out of range, whatever showDialog
        // is.
        if (!TextUtil.isLengthInRange(description, 15, 5000)) {
            this.showDescriptionLengthError();
            descriptionInvalid = true;
        }
        else {
            descriptionInvalid = false;
        }
        // Unfilled entries take priority: the scroll goes to the first unfilled entry's view, and
        // goes to the description only when every entry is filled.
        if (hasUnfilledEntries) {
            this.editorFragment.scrollToView(this.editorFragment.getEntriesByType().get(firstUnfilledId).getElvoTec());
        }
        else if (descriptionInvalid) {
            this.editorFragment.scrollToDescription();
        }
        // The incomplete-data dialog appears only for unfilled entries, never for a
        // description-length problem alone.
        if (hasUnfilledEntries && showDialog) {
            final Fragment fragment = this.editorFragment;
            final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setMessage(R.string.advertise_data_incomplete);
            builder.setPositiveButton(R.string.common_button_ok, new OkClickListener());
            builder.show();
        }
        if (!hasUnfilledEntries && !descriptionInvalid) {
            invalid = false;
        }
        return !invalid;
    }
    
    /**
     * EventBus delivers LocationEvent here on the main thread; loading is switched off whatever
     * the outcome.
     */
    public void onEventMainThread(final LocationEvent event) {
        // The event is sticky, so removing it stops it from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        final AdvertiseEditorFragment editorFragment = this.editorFragment;
        boolean supportedCountry = false;
        editorFragment.setLoading(false);
        final GeoInformationModel geoInformation = GeoInformationMapper.toGeoInformationModel(event.result);
        // Success needs a non-failed event, a successful response and at least one mapped item.
        // Otherwise the generic location error toast is shown and the input is cleared.
        if (!event.isFailed() && event.result.isSuccess() && !geoInformation.items.isEmpty()) {
            final GeoInformationItemModel item = geoInformation.items.get(0);
            // The first item's postalCode field is what gets compared against the entries of the
            // country_internal array.
            final String countryCode = item.postalCode;
            // only locations inside the supported countries are accepted
            final String[] countries = this.context.getResources().getStringArray(R.array.country_internal);
            for (final String country : countries) {
                if (country.equals(countryCode)) {
                    supportedCountry = true;
                    break;
                }
            }
            if (!supportedCountry) {
                final AdvertiseEditorFragment fragment = this.editorFragment;
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.location_error_outside_dach), Toast.LENGTH_LONG).show();
                // A place outside the listed countries clears the input rather than keeping a
                // previous location.
                fragment.locationInput.setLocation(null);
                return;
            }
            final LocationInput locationInput = this.editorFragment.locationInput;
            if (locationInput != null) {
                locationInput.setLocation(item);
            }
            return;
        }
        final AdvertiseEditorFragment fragment = this.editorFragment;
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_location_problem), Toast.LENGTH_LONG).show();
        fragment.locationInput.setLocation(null);
    }
    
    /**
     * Adds nothing to ServiceResultHolder beyond a distinct type that EventBus routes to
     * onEventMainThread.
     */
    public static final class LocationEvent extends ServiceResultHolder<GeoInfoResponse>
    {
    }
}
