/*
 * Carries an authentication message and a success flag, written to a Parcel as a string followed
 * by a single byte.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.authentication;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseAuthenticateResultModel implements Parcelable {

    public String message;
    public boolean success;

    public BaseAuthenticateResultModel() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(message);
        // The flag travels as one byte, 1 for true and 0 for false.
        out.writeByte((byte) (success ? 1 : 0));
    }

    public static final Creator<BaseAuthenticateResultModel> CREATOR
            = new Creator<BaseAuthenticateResultModel>() {
        public BaseAuthenticateResultModel createFromParcel(Parcel in) {
            return new BaseAuthenticateResultModel(in);
        }

        public BaseAuthenticateResultModel[] newArray(int size) {
            return new BaseAuthenticateResultModel[size];
        }
    };

    public BaseAuthenticateResultModel(Parcel in) {
        message = in.readString();
        // Any non-zero byte counts as true, so a written 1 yields success = true and a 0 yields
        // false; the byte must be read after the message to match the write order.
        success = (in.readByte() != 0);
    }

}
