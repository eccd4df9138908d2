/*
 * Parcelable data holder for one auto push package, plus a fixed lookup from a type key to a text
 * style number. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so CREATOR can rebuild an equal object from an Intent or saved state.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One auto push package offered for an ad: its runtime in days, texts and optional badge. value is
 * the frequency sent when auto push is started with this package.
 */
public class AutopushFrequencyModel implements Parcelable {

    /**
     * Text style of the type label by its key: 0 regular, 1 medium, 2 bold.
     */
    public static final Map<String, Integer> TYPE_STYLES;

    static {
        HashMap<String, Integer> styles = new HashMap<>(3);
        styles.put("regular", 0);
        styles.put("medium", 1);
        styles.put("bold", 2);
        // Wrapped as unmodifiable, so callers can read but any put throws
        // UnsupportedOperationException; a key outside the three gets null from get.
        TYPE_STYLES = Collections.unmodifiableMap(styles);
    }

    public static final Creator<AutopushFrequencyModel> CREATOR = new Creator<AutopushFrequencyModel>() {
        @Override
        public AutopushFrequencyModel createFromParcel(Parcel in) {
            return new AutopushFrequencyModel(in);
        }

        @Override
        public AutopushFrequencyModel[] newArray(int size) {
            return new AutopushFrequencyModel[size];
        }
    };

    public int days;
    /**
     * Boxed so it can be null; writeValue and readValue keep null apart from 0, which writeInt and
     * readInt could not.
     */
    public Integer value;
    public String title;
    public String description;
    public String typeLabel;
    public String typeKey;
    public String badge;

    public AutopushFrequencyModel() {
    }

    public AutopushFrequencyModel(Parcel in) {
        days = in.readInt();
        // readValue returns an Object, hence the cast; a null written by writeValue comes back as
        // null.
        value = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        typeLabel = in.readString();
        typeKey = in.readString();
        badge = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the parcel constructor field for field; a new field needs the
        // same position in both, or every later field is read into the wrong place.
        dest.writeInt(days);
        dest.writeValue(value);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(typeLabel);
        dest.writeString(typeKey);
        dest.writeString(badge);
    }
}
