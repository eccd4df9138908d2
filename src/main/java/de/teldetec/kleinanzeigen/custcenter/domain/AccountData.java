/*
 * Immutable Parcelable holder that carries four account strings between components as one object.
 * The parcel constructor reads four strings in the order writeToParcel writes them and passes them
 * straight to the main constructor, so the field order must stay the same in both.
 */
package de.teldetec.kleinanzeigen.custcenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The stored account keys that the web service calls need: customer number, elmid, security key
 * and the device id.
 */
public final class AccountData implements Parcelable {

    /**
     * Any of the four may be null; nothing here checks them, and writeString and readString carry
     * null through.
     */
    public final String customerNumber;
    public final String elmId;
    public final String securityKey;
    public final String deviceId;

    public AccountData(String customerNumber, String elmId, String securityKey, String deviceId) {
        this.customerNumber = customerNumber;
        this.elmId = elmId;
        this.securityKey = securityKey;
        this.deviceId = deviceId;
    }

    public AccountData(Parcel in) {
        // Java evaluates arguments left to right, so the first string read becomes customerNumber
        // and the last one deviceId.
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(customerNumber);
        out.writeString(elmId);
        out.writeString(securityKey);
        out.writeString(deviceId);
    }

    public static final Creator<AccountData> CREATOR = new Creator<AccountData>() {
        @Override
        public AccountData createFromParcel(Parcel in) {
            return new AccountData(in);
        }

        @Override
        public AccountData[] newArray(int size) {
            return new AccountData[size];
        }
    };
}
