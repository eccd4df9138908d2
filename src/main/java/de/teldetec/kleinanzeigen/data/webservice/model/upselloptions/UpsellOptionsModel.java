/*
 * Groups upsell settings: featured and urgent flags, a title, a duration in days, a description,
 * an image URL, a list of autopush frequencies and a list of upsell options. These are parcelled
 * in a fixed order, with list elements delegated to their own CREATORs. A copy constructor
 * duplicates both lists. A static read-only map turns three state names into small ints.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.upselloptions;

import android.os.Parcel;
import android.os.Parcelable;

import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpsellOptionsModel implements Parcelable {

    public static final Map<String, Integer> BATTERY_STATES;

    static {
        // The entries are built in a local map and then wrapped read-only, so BATTERY_STATES maps
        // "charged" to 0, "low" to 1 and "empty" to 2. Any put on it throws
        // UnsupportedOperationException.
        final Map<String, Integer> batteryStates = new HashMap<>(3);
        batteryStates.put("charged", 0);
        batteryStates.put("low", 1);
        batteryStates.put("empty", 2);
        BATTERY_STATES = Collections.unmodifiableMap(batteryStates);
    }

    public boolean featured;
    public boolean urgent;
    public String title;
    public int durationDays;
    public String description;
    public String imageUrl;
    public List<AutopushFrequencyModel> frequencies;
    public List<UpsellModel> upsells;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeByte((byte) (urgent ? 1 : 0));
        dest.writeString(title);
        dest.writeInt(durationDays);
        dest.writeString(description);
        dest.writeString(imageUrl);
        // Both lists are written as typed lists, count then elements, so the reader must rebuild
        // them with the matching CREATORs in the same order. A null list comes back as null.
        dest.writeTypedList(frequencies);
        dest.writeTypedList(upsells);
    }

    public static final Creator<UpsellOptionsModel> CREATOR = new Creator<UpsellOptionsModel>() {

        @Override
        public UpsellOptionsModel createFromParcel(Parcel in) {
            return new UpsellOptionsModel(in);
        }

        @Override
        public UpsellOptionsModel[] newArray(int size) {
            return new UpsellOptionsModel[size];
        }
    };

    public UpsellOptionsModel(Parcel in) {
        featured = in.readByte() != 0;
        urgent = in.readByte() != 0;
        title = in.readString();
        durationDays = in.readInt();
        description = in.readString();
        imageUrl = in.readString();
        // AutopushFrequencyModel.CREATOR must read exactly what that class's writeToParcel wrote,
        // or the upsells list that follows would be misread.
        frequencies = in.createTypedArrayList(AutopushFrequencyModel.CREATOR);
        upsells = in.createTypedArrayList(UpsellModel.CREATOR);
    }

    public UpsellOptionsModel() {
    }

    // Copy constructor; the lists are copied shallowly
    public UpsellOptionsModel(UpsellOptionsModel upsellOptions) {
        // Scalars and strings are copied by reference or value directly.
        featured = upsellOptions.featured;
        urgent = upsellOptions.urgent;
        title = upsellOptions.title;
        durationDays = upsellOptions.durationDays;
        description = upsellOptions.description;
        imageUrl = upsellOptions.imageUrl;
        // Both source lists must be non-null, since new ArrayList of null throws
        // NullPointerException. Adding to or removing from the copy leaves the source list
        // unchanged.
        frequencies = new ArrayList<>(upsellOptions.frequencies);
        upsells = new ArrayList<>(upsellOptions.upsells);
    }

}
