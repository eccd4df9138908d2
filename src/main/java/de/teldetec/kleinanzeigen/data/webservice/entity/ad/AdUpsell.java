/*
 * Carries one extra booked for an ad: its description, until value, active state and runtime. Gson
 * parses it, and it moves as a Parcelable. writeToParcel and the parcel constructor share the
 * order description, until, active, runtime.
 */
package de.teldetec.kleinanzeigen.data.webservice.entity.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdUpsell implements Parcelable {

    @Expose
    @SerializedName("description")
    private String description = "";
    @Expose
    @SerializedName("until")
    private String until = "";
    @Expose
    @SerializedName("active")
    private boolean active;
    @Expose
    @SerializedName("runtime")
    private int runtime;

    public AdUpsell() {
        // empty constructor
    }

    public final String getDescription() {
        return description;
    }

    public final int getRuntime() {
        return runtime;
    }

    public final boolean isActive() {
        return active;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(until);
        // active travels as a single byte, 1 for true and 0 for false. The constructor reads any
        // nonzero byte back as true.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(runtime);
    }

    public AdUpsell(Parcel in) {
        description = in.readString();
        until = in.readString();
        active = in.readByte() != 0;
        runtime = in.readInt();
    }

    public static final Creator<AdUpsell> CREATOR = new Creator<AdUpsell>() {
        @Override
        public AdUpsell createFromParcel(Parcel in) {
            return new AdUpsell(in);
        }

        @Override
        public AdUpsell[] newArray(int size) {
            return new AdUpsell[size];
        }
    };
}
