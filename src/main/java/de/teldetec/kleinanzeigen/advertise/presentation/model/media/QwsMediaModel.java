/*
 * Parcelable holder for one uploaded picture's sid, hash, file name and URL, so it can travel in a
 * Bundle; all four are strings and any may be null.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One uploaded picture as the media upload returns it.
 */
public class QwsMediaModel implements Parcelable {

    public static final Creator<QwsMediaModel> CREATOR = new Creator<QwsMediaModel>() {
        @Override
        public QwsMediaModel createFromParcel(Parcel in) {
            return new QwsMediaModel(in);
        }

        @Override
        public QwsMediaModel[] newArray(int size) {
            return new QwsMediaModel[size];
        }
    };

    public String sid;
    public String md5Hash;
    public String filename;
    public String url;

    public QwsMediaModel() {
    }

    public QwsMediaModel(Parcel in) {
        sid = in.readString();
        md5Hash = in.readString();
        filename = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches the read order of the parcel constructor; changing one without
        // the other shifts every later field.
        dest.writeString(sid);
        dest.writeString(md5Hash);
        dest.writeString(filename);
        dest.writeString(url);
    }
}
