package de.teldetec.kleinanzeigen.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable search state. The Parcel constructor must read fields in the same order writeToParcel
 * writes them.
 */
public class SearchState implements Parcelable {

    public int page;
    public int sortMode;
    public boolean expanded;
    public boolean enabled;

    /**
     * Defaults: the first page is 1, sort mode is 0, the state is collapsed and enabled.
     */
    public SearchState() {

        page = 1;
        sortMode = 0;
        expanded = false;
        enabled = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.page);
        dest.writeInt(this.sortMode);
        // Booleans travel as one byte each, 1 or 0. Reading treats any non-zero byte as true.
        dest.writeByte(this.expanded ? (byte) 1 : 0);
        dest.writeByte(this.enabled ? (byte) 1 : 0);
    }

    public SearchState(Parcel in) {

        this.page = in.readInt();
        this.sortMode = in.readInt();
        this.expanded = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
    }

    public static final Creator<SearchState> CREATOR = new Creator<SearchState>() {

        @Override
        public SearchState createFromParcel(Parcel source) {

            return new SearchState(source);
        }

        @Override
        public SearchState[] newArray(int size) {

            return new SearchState[size];
        }
    };
}
