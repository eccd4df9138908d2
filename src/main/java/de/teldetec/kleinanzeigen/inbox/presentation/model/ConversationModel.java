/*
 * Describes one conversation in the inbox list: ids, ad title, participant names, a latest-message
 * preview, timestamps and an integer status. The status packs an active flag and a flagged flag.
 * setStatusFlags writes it, isActive reads it, and it is parceled as the final int. The latest
 * message travels as a nested Parcelable.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConversationModel implements Parcelable {
    public static final Parcelable.Creator<ConversationModel> CREATOR = new Parcelable.Creator<ConversationModel>() {
        @Override
        public ConversationModel createFromParcel(Parcel parcel) {
            return new ConversationModel(parcel);
        }

        @Override
        public ConversationModel[] newArray(int size) {
            return new ConversationModel[size];
        }
    };
    public String adId;
    public String adTitle;
    public String buyerName;
    public String conversationId;
    public long createdAt;
    public LatestMessageModel latestMessage;
    public String sellerName;
    /**
     * The default of 2 means inactive and not flagged, until setStatusFlags or unparceling
     * replaces it.
     */
    public int status = 2;
    public long updatedAt;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean isActive() {
        int currentStatus = this.status;
        // Only 0 (active) and 1 (active and flagged) count as active. Statuses 2 and 3 have the
        // inactive bit set.
        return currentStatus == 0 || currentStatus == 1;
    }

    // Status encodes two flags: bit 1 is cleared when active, bit 0 is set when flagged.
    public final void setStatusFlags(boolean active, boolean flagged) {
        // For example, (true, false) gives 0, (true, true) gives 1, (false, false) gives 2 and
        // (false, true) gives 3.
        char statusBits = active ? (char) 0 : 2;
        if (flagged) {
            statusBits |= 1;
        }
        this.status = statusBits;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.conversationId);
        parcel.writeString(this.adId);
        parcel.writeString(this.adTitle);
        parcel.writeString(this.buyerName);
        parcel.writeString(this.sellerName);
        // writeParcelable stores the nested object's class name before its fields. The read side
        // therefore passes a class loader to resolve it.
        parcel.writeParcelable(this.latestMessage, flags);
        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.updatedAt);
        parcel.writeInt(this.status);
    }

    public ConversationModel() {
    }

    public ConversationModel(Parcel parcel) {
        this.conversationId = parcel.readString();
        this.adId = parcel.readString();
        this.adTitle = parcel.readString();
        this.buyerName = parcel.readString();
        this.sellerName = parcel.readString();
        this.latestMessage = (LatestMessageModel) parcel.readParcelable(LatestMessageModel.class.getClassLoader());
        this.createdAt = parcel.readLong();
        this.updatedAt = parcel.readLong();
        this.status = parcel.readInt();
    }
}
