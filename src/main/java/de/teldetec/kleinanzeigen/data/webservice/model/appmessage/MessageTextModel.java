/*
 * Carries a message title and body as two strings and moves them through a Parcel in that fixed
 * order, title first.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.appmessage;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageTextModel implements Parcelable {

    public String title;

    public String body;

    public MessageTextModel() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
    }

    public static final Creator<MessageTextModel> CREATOR = new Creator<MessageTextModel>() {

        @Override
        public MessageTextModel createFromParcel(Parcel in) {
            return new MessageTextModel(in);
        }

        @Override
        public MessageTextModel[] newArray(int size) {
            return new MessageTextModel[size];
        }
    };

    /**
     * Must read title then body, mirroring writeToParcel. AppMessageResultModel calls this through
     * CREATOR right after its presence flag, so reading more or fewer values would shift its
     * version data.
     */
    public MessageTextModel(Parcel dest) {
        title = dest.readString();
        body = dest.readString();
    }

}
