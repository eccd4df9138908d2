/*
 * Holds the preview of a conversation's newest message: its text, its read, sent, deleted and
 * from-buyer flags, and its timestamp. It is parceled inside ConversationModel. writeToParcel and
 * the Parcel constructor walk the same order: text, then the four flags, then the timestamp.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LatestMessageModel implements Parcelable {
    public static final Parcelable.Creator<LatestMessageModel> CREATOR = new Parcelable.Creator<LatestMessageModel>() {
        @Override
        public LatestMessageModel createFromParcel(Parcel parcel) {
            return new LatestMessageModel(parcel);
        }

        @Override
        public LatestMessageModel[] newArray(int size) {
            return new LatestMessageModel[size];
        }
    };
    public boolean isDeleted;
    public boolean isFromBuyer;
    public boolean isRead;
    public boolean isSent;
    public String text;
    public long timestamp;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        parcel.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isSent ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isDeleted ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isFromBuyer ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.timestamp);
    }

    public LatestMessageModel() {
    }

    public LatestMessageModel(Parcel parcel) {
        this.text = parcel.readString();
        // Any nonzero byte reads as true. The four reads must stay in the order isRead, isSent,
        // isDeleted, isFromBuyer to match the writes.
        this.isRead = parcel.readByte() != 0;
        this.isSent = parcel.readByte() != 0;
        this.isDeleted = parcel.readByte() != 0;
        this.isFromBuyer = parcel.readByte() != 0;
        this.timestamp = parcel.readLong();
    }
}
