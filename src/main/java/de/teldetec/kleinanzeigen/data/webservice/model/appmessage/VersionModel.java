/*
 * Describes one version by number, name and release-date strings plus a list of key/value details,
 * and writes them to a Parcel in that order.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.appmessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VersionModel implements Parcelable {

    public String number;
    public String name;
    public String releaseDate;
    public List<DetailModel> details;

    public VersionModel() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(name);
        dest.writeString(releaseDate);
        // writeList stores each element together with its class name, which is why the reader
        // needs a class loader that can resolve DetailModel.
        dest.writeList(details);
    }

    public static final Creator<VersionModel> CREATOR = new Creator<VersionModel>() {

        @Override
        public VersionModel createFromParcel(Parcel in) {
            return new VersionModel(in);
        }

        @Override
        public VersionModel[] newArray(int size) {
            return new VersionModel[size];
        }
    };

    public VersionModel(Parcel dest) {
        number = dest.readString();
        name = dest.readString();
        releaseDate = dest.readString();
        // The list is created before readList fills it, so a null details field written by
        // writeList reads back as this empty list.
        details = new ArrayList<>();
        dest.readList(details, DetailModel.class.getClassLoader());
    }

}
