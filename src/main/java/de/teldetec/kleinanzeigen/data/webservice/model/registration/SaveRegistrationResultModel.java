/*
 * Carries a registration save result, a success flag and an int status code, and moves them
 * through a Parcel as one byte and then one int.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.registration;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveRegistrationResultModel implements Parcelable {

    public boolean success;
    public int statusCode;

    public SaveRegistrationResultModel() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeInt(statusCode);
    }

    public static final Creator<SaveRegistrationResultModel> CREATOR
            = new Creator<SaveRegistrationResultModel>() {
        public SaveRegistrationResultModel createFromParcel(Parcel in) {
            return new SaveRegistrationResultModel(in);
        }

        public SaveRegistrationResultModel[] newArray(int size) {
            return new SaveRegistrationResultModel[size];
        }
    };

    /**
     * The order must match writeToParcel: the byte first, then the status code. Any non-zero byte
     * reads as success.
     */
    public SaveRegistrationResultModel(Parcel in) {
        success = (in.readByte() != 0);
        statusCode = in.readInt();
    }

}
