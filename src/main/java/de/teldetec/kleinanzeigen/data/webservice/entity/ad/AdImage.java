/*
 * Describes one picture of an ad, with its full and thumbnail URLs. Gson fills it from the JSON
 * keys named in @SerializedName, and it passes between Android components as a Parcelable.
 * writeToParcel and the parcel constructor handle the four fields in the same order: position,
 * number, url, thumbUrl.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdImage implements Parcelable {

    @Expose
    @SerializedName("position")
    private int position;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("url")
    private String url;
    /**
     * The JSON key is all lower case, thumburl, while the Java name is camel case.
     */
    @Expose
    @SerializedName("thumburl")
    private String thumbUrl;

    public AdImage() {
        // empty constructor
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final String toString() {
        return "AdImage {"
                + "position=" + position + ", "
                + "number=" + number + ", "
                + "url=" + url + ", "
                + "thumbUrl=" + thumbUrl
                + " }";
    }

    /**
     * Fields must be read in the exact order writeToParcel writes them. If url and thumbUrl were
     * swapped here, the two links would be exchanged without any error, since both are strings.
     */
    public AdImage(Parcel in) {
        position = in.readInt();
        number = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
    }

    public static final Creator<AdImage> CREATOR = new Creator<AdImage>() {
        @Override
        public AdImage createFromParcel(Parcel in) {
            return new AdImage(in);
        }

        @Override
        public AdImage[] newArray(int size) {
            return new AdImage[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(number);
        dest.writeString(url);
        dest.writeString(thumbUrl);
    }
}
