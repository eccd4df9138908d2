/*
 * Holds the paging progress of a search (page number, result offset, whether a load is running and
 * whether more results may follow) and lets Android carry it in a Bundle or Intent as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order: two ints, then two flag bytes.
 */
package de.teldetec.kleinanzeigen.search;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchState implements Parcelable {

    public int page;
    public int offset;
    public boolean loading;
    public boolean hasMore;

    /**
     * Defaults: the first page is 1 at offset 0, nothing is loading and more pages may follow.
     */
    public SearchState() {

        page = 1;
        offset = 0;
        loading = false;
        hasMore = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.page);
        dest.writeInt(this.offset);
        // Each flag is stored as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.loading ? (byte) 1 : 0);
        dest.writeByte(this.hasMore ? (byte) 1 : 0);
    }

    public SearchState(Parcel in) {

        this.page = in.readInt();
        this.offset = in.readInt();
        this.loading = in.readByte() != 0;
        this.hasMore = in.readByte() != 0;
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor. newArray only allocates an array
     * of nulls.
     */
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
