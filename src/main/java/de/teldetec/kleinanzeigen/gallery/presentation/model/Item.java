/*
 * Wraps one media-store row as an id, a MIME type and a file URI, and passes it between components
 * as a Parcelable. fromCursor reads the _ID, DATA and MIME_TYPE columns of the cursor's current
 * row, and the constructor turns the path into a file URI. A null or empty path leaves uri null.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.model;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class Item implements Parcelable {

    public final long mediaId;

    public final String mimeType;

    public final Uri uri;

    public Item(final long id, final String path, final String mimeType) {
        this.mediaId = id;
        this.mimeType = mimeType;
        this.uri = TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
    }

    public static Item fromCursor(Cursor cursor) {
        return new Item(
            cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)),
            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)),
            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id is compared, so two Items with different URIs or MIME types but the same id
        // are equal; hashCode hashes that same id to stay consistent.
        return obj instanceof Item && ((Item) obj).mediaId == mediaId;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + Long.valueOf(mediaId).hashCode();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; a null URI is
        // written as a null string and comes back as null.
        dest.writeLong(this.mediaId);
        dest.writeString(this.mimeType);
        dest.writeString(this.uri == null ? null : this.uri.toString());
    }

    public Item(Parcel in) {
        this.mediaId = in.readLong();
        this.mimeType = in.readString();
        final String uriString = in.readString();
        this.uri = uriString == null ? null : Uri.parse(uriString);
    }

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
