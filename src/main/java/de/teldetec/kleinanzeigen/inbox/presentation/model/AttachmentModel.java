/*
 * Holds one message attachment as a Parcelable: its name, path, MIME type, thumbnail URL, byte
 * size and title. The Parcel constructor rebuilds an instance field by field, and CREATOR exposes
 * that constructor to the framework.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AttachmentModel implements Parcelable {
    /**
     * The Parcelable contract requires this object. MessageModel passes it to createTypedArrayList
     * to rebuild its attachment list.
     */
    public static final Parcelable.Creator<AttachmentModel> CREATOR = new Parcelable.Creator<AttachmentModel>() {
        @Override
        public AttachmentModel createFromParcel(Parcel parcel) {
            return new AttachmentModel(parcel);
        }

        @Override
        public AttachmentModel[] newArray(int size) {
            return new AttachmentModel[size];
        }
    };
    public String mimeType;
    public String name;
    public String path;
    public long size;
    public String thumbnailUrl;
    public String title;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor must read name, path,
     * mimeType, thumbnailUrl, size and title in exactly this sequence.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeLong(this.size);
        parcel.writeString(this.title);
    }

    /**
     * Leaves every field at its default, with null strings and a size of 0, for callers to assign
     * directly.
     */
    public AttachmentModel() {
    }

    public AttachmentModel(Parcel parcel) {
        this.name = parcel.readString();
        this.path = parcel.readString();
        this.mimeType = parcel.readString();
        this.thumbnailUrl = parcel.readString();
        // The long sits between the fourth and fifth strings, so reading it anywhere else would
        // misalign every later field.
        this.size = parcel.readLong();
        this.title = parcel.readString();
    }
}
