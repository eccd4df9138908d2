/*
 * Wraps a list of GeoInformationItemModel so the whole list can travel in one Parcel; each item is
 * written and read through the item class's own Parcelable code and CREATOR.
 */
package de.teldetec.kleinanzeigen.location.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GeoInformationModel implements Parcelable {

    public List<GeoInformationItemModel> items;

    public GeoInformationModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count and then each item. A null list is written as -1 and
        // comes back as null from createTypedArrayList; an empty list comes back empty.
        dest.writeTypedList(this.items);
    }

    public GeoInformationModel(Parcel in) {
        this.items = in.createTypedArrayList(GeoInformationItemModel.CREATOR);
    }

    public static final Creator<GeoInformationModel> CREATOR = new Creator<GeoInformationModel>() {
        @Override
        public GeoInformationModel createFromParcel(Parcel source) {
            return new GeoInformationModel(source);
        }

        @Override
        public GeoInformationModel[] newArray(int size) {
            return new GeoInformationModel[size];
        }
    };
}
