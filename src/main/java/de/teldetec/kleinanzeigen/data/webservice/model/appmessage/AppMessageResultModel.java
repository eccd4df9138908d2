/*
 * Holds an app message result, made of an optional message text and a list of versions, and moves
 * it through an Android Parcel and back. Each nested object is written and read by its own
 * writeToParcel and CREATOR.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.appmessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AppMessageResultModel implements Parcelable {

    public List<VersionModel> versions;
    public MessageTextModel messageText;

    public AppMessageResultModel() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A leading int says whether message text follows: -1 for none and 1 when present. The
        // reading constructor parses text only when it sees 1.
        if (null == messageText) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            messageText.writeToParcel(dest, flags);
        }
        if (null == versions) {
            dest.writeInt(0);
        } else {
            // The count comes first, then each version inline with no null marker, so every
            // element must be non-null.
            dest.writeInt(versions.size());
            for (VersionModel amVersion : versions) {
                amVersion.writeToParcel(dest, flags);
            }
        }
    }

    public static final Creator<AppMessageResultModel> CREATOR = new Creator<AppMessageResultModel>() {

        @Override
        public AppMessageResultModel createFromParcel(Parcel in) {
            return new AppMessageResultModel(in);
        }

        @Override
        public AppMessageResultModel[] newArray(int size) {
            return new AppMessageResultModel[size];
        }

    };

    public AppMessageResultModel(Parcel dest) {
        if (dest.readInt() == 1) {
            messageText = MessageTextModel.CREATOR.createFromParcel(dest);
        }
        int versionsLength = dest.readInt();
        // A fresh list is always created, so a null versions field, written as count 0, reads back
        // as an empty list rather than null.
        versions = new ArrayList<>();
        for (int i = 0; i < versionsLength; i++) {
            versions.add(VersionModel.CREATOR.createFromParcel(dest));
        }
    }

}
