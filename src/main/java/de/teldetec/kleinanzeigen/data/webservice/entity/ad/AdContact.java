/*
 * Holds one contact entry of an ad as parsed by Gson from the webservice JSON, and passes it
 * between Android components as a Parcelable. Callers check the type code with isTypeE, isTypeT
 * and isTypeH. The parcel constructor reads position, type and contact in the same order that
 * writeToParcel writes them.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AdContact implements Parcelable {

    @Expose
    private Boolean verified;

    @Expose
    private int position;
    @Expose
    private String type = "";
    @Expose
    private String contact = "";

    public AdContact() {
        // empty constructor
    }

    public final String getContact() {
        return contact;
    }

    public final Boolean getVerified() {
        return verified;
    }

    public final boolean isTypeE() {
        return "e".equals(type);
    }

    public final boolean isTypeT() {
        return "t".equals(type);
    }

    public final boolean isTypeH() {
        return "h".equals(type);
    }

    @Override
    public final String toString() {
        return "AdContact {"
                + "position=" + position + ", "
                + "type='" + type + "', "
                + "contact=" + contact
                + "' }";
    }

    /**
     * The read order must match writeToParcel exactly, because a mismatch shifts every later value
     * into the wrong field.
     */
    public AdContact(Parcel in) {
        position = in.readInt();
        type = in.readString();
        contact = in.readString();
    }

    public static final Creator<AdContact> CREATOR = new Creator<AdContact>() {
        @Override
        public AdContact createFromParcel(Parcel in) {
            return new AdContact(in);
        }

        @Override
        public AdContact[] newArray(int size) {
            return new AdContact[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeString(type);
        dest.writeString(contact);
    }
}
