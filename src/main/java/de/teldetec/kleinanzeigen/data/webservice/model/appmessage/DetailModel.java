/*
 * Carries one key/value string pair and copies it to and from a Parcel, key before value.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.appmessage;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailModel implements Parcelable{

    public String key;
    public String value;

    public DetailModel() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Creator<DetailModel> CREATOR = new Creator<DetailModel>() {

        @Override
        public DetailModel createFromParcel(Parcel in) {
            return new DetailModel(in);
        }

        @Override
        public DetailModel[] newArray(int size) {
            return new DetailModel[size];
        }
    };

    /**
     * Reads in the same order writeToParcel wrote, key then value; swapping either side would
     * exchange the two fields. Null strings survive the round trip.
     */
    public DetailModel(Parcel dest) {
        key = dest.readString();
        value = dest.readString();
    }

}
