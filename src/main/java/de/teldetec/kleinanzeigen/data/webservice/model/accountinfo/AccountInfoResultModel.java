/*
 * Carries a webservice result made of a message and a success flag, held in public fields, and
 * passes it between Android components as a Parcelable.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.accountinfo;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfoResultModel implements Parcelable {

    public String message;
    public boolean success;

    public AccountInfoResultModel() {
        // empty constructor
    }

    /**
     * Reads the message first and then the one-byte flag, matching writeToParcel. Any nonzero byte
     * counts as success.
     */
    public AccountInfoResultModel(Parcel in) {
        message = in.readString();
        success = in.readByte() != 0;
    }

    public static final Creator<AccountInfoResultModel> CREATOR = new Creator<AccountInfoResultModel>() {
        @Override
        public AccountInfoResultModel createFromParcel(Parcel in) {
            return new AccountInfoResultModel(in);
        }

        @Override
        public AccountInfoResultModel[] newArray(int size) {
            return new AccountInfoResultModel[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // success is written as one byte, 1 or 0, since the constructor expects a byte in this
        // position.
        dest.writeByte((byte) (success ? 1 : 0));
    }
}
