/*
 * Reverse-geocodes a coordinate into the first matching address and reduces it to a country code
 * and a display label made of postal code, locality and optional sub-locality. Lookup failures are
 * swallowed, so callers always get an AddressResult; both fields are null when no address was
 * found.
 */
package app.util;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

public final class GeocoderHelper {

    public final Geocoder geocoder;

    public GeocoderHelper(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    /**
     * Asks for at most one address. I/O errors and rejected coordinates are ignored and treated
     * like an empty result.
     */
    public AddressResult lookupAddress(double latitude, double longitude) {
        List<Address> result = null;
        try {
            result = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException | IllegalArgumentException ignored) {
        }
        String locationLabel = null;
        String countryCode = null;
        if (result != null && !result.isEmpty()) {
            Address address = result.get(0);
            String postalCode = address.getPostalCode();
            String locality = address.getLocality();
            String subLocality = address.getSubLocality();
            // When there is no locality, the sub-admin area stands in so the label still names a
            // place.
            if (TextUtils.isEmpty(locality)) {
                locality = address.getSubAdminArea();
            }
            // For example, postal code 1234, locality A and sub-locality B give "1234 A B";
            // without a sub-locality the label is "1234 A".
            locationLabel = TextUtils.isEmpty(subLocality)
                    ? postalCode + " " + locality
                    : postalCode + " " + locality + " " + subLocality;
            countryCode = address.getCountryCode();
        }
        return new AddressResult(countryCode, locationLabel);
    }

    /**
     * An immutable pair of the looked-up values. Both fields are null when the lookup found
     * nothing.
     */
    public final class AddressResult {

        public final String countryCode;
        public final String locationLabel;

        public AddressResult(String countryCode, String locationLabel) {
            this.countryCode = countryCode;
            this.locationLabel = locationLabel;
        }
    }
}
