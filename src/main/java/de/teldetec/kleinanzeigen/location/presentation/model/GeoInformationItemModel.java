/*
 * Holds one location entry (region, city and district ids, display text parts, postal code, map
 * zoom and precision, and coordinates) and carries it between Android components as a Parcelable.
 * toString builds the display label from prefix, title and suffix, or falls back to fallbackText
 * when the title is empty, and isComplete builds on that label. Equality looks only at latitude
 * and longitude. writeToParcel and the Parcel constructor must handle the twelve fields in the
 * same order, since the parcel holds no field names.
 */
package de.teldetec.kleinanzeigen.location.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class GeoInformationItemModel implements Parcelable {

    public Integer regionId;
    public Integer cityId;
    public Integer districtId;
    public String prefix;
    public String suffix;
    public String title;
    public String postalCode;
    public Integer zoomLevel;
    public Integer precision;
    public Double latitude;
    public Double longitude;
    /**
     * Starts as an empty string so that toString returns "" rather than "null" when neither a
     * title nor a fallback was set.
     */
    public String fallbackText = "";

    /**
     * Returns true if zoom level and precision both hold usable values (neither null, 0 nor -1).
     */
    public boolean hasValidZoomAndPrecision() {
        return zoomLevel != null && zoomLevel != 0 && zoomLevel != -1
               && precision != null && precision != 0 && precision != -1;
    }

    /**
     * Requires a non-empty label from toString, all three ids, a prefix and a postal code; suffix,
     * zoom, precision and coordinates are not checked. With an empty title, a non-empty
     * fallbackText alone satisfies the label part.
     */
    public boolean isComplete() {
        return !(TextUtils.isEmpty(toString()) || regionId == null || districtId == null || cityId == null || TextUtils.isEmpty(prefix) || TextUtils.isEmpty(
                postalCode));
    }

    /*
     * Returns true if this and given object reference
     * the same location. Two items can be different, but
     * still share the same latitude and longitude.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // isAssignableFrom also accepts subclasses, so a subclass instance can equal a base
        // instance.
        if (!GeoInformationItemModel.class
                .isAssignableFrom(o.getClass())) {
            return false;
        }
        final GeoInformationItemModel other = (GeoInformationItemModel) o;
        // Only coordinates count: items with different titles or ids but the same latitude and
        // longitude are equal, and a missing coordinate on o gives false.
        return other.latitude != null && other.longitude != null && (other.latitude.equals(this.latitude)) && (other.longitude.equals(this.longitude));
    }

    @Override
    public String toString() {
        final StringBuilder s = new StringBuilder();
        if (TextUtils.isEmpty(title)) {
            s.append(fallbackText);
        }
        else {
            s.append(title);
            if (!TextUtils.isEmpty(prefix)) {
                // Inserting at 0 twice puts the space first and then the prefix before it, so
                // prefix "P", title "T" and suffix "S" give "P T S"; without a prefix the result
                // is "T S".
                s.insert(0, " ")
                        .insert(0, prefix);
            }
            if (!TextUtils.isEmpty(suffix)) {
                s.append(" ")
                        .append(suffix);
            }
        }
        return s.toString();
    }

    public GeoInformationItemModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the reads in GeoInformationItemModel(Parcel). writeValue
        // is used for the boxed numbers because it also records null.
        dest.writeValue(this.regionId);
        dest.writeValue(this.cityId);
        dest.writeValue(this.districtId);
        dest.writeString(this.prefix);
        dest.writeString(this.suffix);
        dest.writeString(this.title);
        dest.writeString(this.postalCode);
        dest.writeValue(this.zoomLevel);
        dest.writeValue(this.precision);
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
        dest.writeString(this.fallbackText);
    }

    public GeoInformationItemModel(Parcel in) {
        this.regionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cityId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.districtId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.prefix = in.readString();
        this.suffix = in.readString();
        this.title = in.readString();
        this.postalCode = in.readString();
        this.zoomLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.precision = (Integer) in.readValue(Integer.class.getClassLoader());
        // readValue rebuilds the type recorded by writeValue, so the Double written for latitude
        // comes back as a Double and a null comes back as null.
        this.latitude = (Double) in.readValue(Float.class.getClassLoader());
        this.longitude = (Double) in.readValue(Float.class.getClassLoader());
        this.fallbackText = in.readString();
    }

    /**
     * Used by the Parcel framework and by GeoInformationModel to rebuild items from a parcel.
     */
    public static final Creator<GeoInformationItemModel> CREATOR = new Creator<GeoInformationItemModel>() {
        @Override
        public GeoInformationItemModel createFromParcel(Parcel source) {
            return new GeoInformationItemModel(source);
        }

        @Override
        public GeoInformationItemModel[] newArray(int size) {
            return new GeoInformationItemModel[size];
        }
    };
}
