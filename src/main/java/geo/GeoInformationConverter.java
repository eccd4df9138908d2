/*
 * Works through a single static method; the private constructor prevents instances. parse splits
 * on ';', checks the field count, and copies the fields into a new model. Empty fields become
 * null, except the first.
 */
package geo;

import android.text.TextUtils;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

/**
 * Reads a location stored as a struct block value: text, postal code, prefix, district id and city
 * id, separated by ';' (the form LocationInput.getValue writes). The text becomes the shown
 * fallback; prefix and suffix are not rebuilt into a title.
 */
public final class GeoInformationConverter {

    private GeoInformationConverter() {
    }

    /**
     * Null for a null or empty value, or one without the five fields.
     */
    public static GeoInformationItemModel parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // A limit of -1 keeps trailing empty fields, so "Berlin;10115;;;" still gives five parts.
        // The default limit would strip them, give only two parts, and the value would be
        // rejected.
        String[] parts = value.split(";", -1);
        // Fields after the fifth are ignored.
        if (parts.length < 5) {
            return null;
        }
        GeoInformationItemModel model = new GeoInformationItemModel();
        // Copied even when empty, unlike the other four fields.
        model.fallbackText = parts[0];
        model.postalCode = TextUtils.isEmpty(parts[1]) ? null : parts[1];
        model.prefix = TextUtils.isEmpty(parts[2]) ? null : parts[2];
        // If either id is not a whole number, for example "12a", the whole value is rejected
        // instead of only that id being left null.
        try {
            model.districtId = TextUtils.isEmpty(parts[3]) ? null : Integer.valueOf(parts[3]);
            model.cityId = TextUtils.isEmpty(parts[4]) ? null : Integer.valueOf(parts[4]);
        } catch (NumberFormatException e) {
            return null;
        }
        return model;
    }
}
