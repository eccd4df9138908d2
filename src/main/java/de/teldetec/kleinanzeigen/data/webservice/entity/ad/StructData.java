/*
 * Holds one structured attribute of an ad: an id, value, numeric type, type name and key. Gson
 * fills it, and it passes as a Parcelable. Only key, type and value have getters. The parcel order
 * is id, value, type, typename, key in both directions.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StructData implements Parcelable {

    @Expose
    @SerializedName("id")
    private int id = -1;
    @Expose
    @SerializedName("value")
    private String value = "";
    @Expose
    @SerializedName("type")
    private int type = -1;
    @Expose
    @SerializedName("typename")
    private String typename = "";
    @Expose
    @SerializedName("key")
    private String key = "";

    public StructData() {
        // empty constructor
    }

    public final String getKey() {
        return key;
    }

    public final int getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(value);
        dest.writeInt(type);
        dest.writeString(typename);
        dest.writeString(key);
    }

    /**
     * Reads the two ints and three strings back in write order. Swapping value and key would not
     * fail, but each would get the other's text.
     */
    public StructData(Parcel in) {
        id = in.readInt();
        value = in.readString();
        type = in.readInt();
        typename = in.readString();
        key = in.readString();
    }

    public static final Creator<StructData> CREATOR = new Creator<StructData>() {
        @Override
        public StructData createFromParcel(Parcel in) {
            return new StructData(in);
        }

        @Override
        public StructData[] newArray(int size) {
            return new StructData[size];
        }
    };
}
