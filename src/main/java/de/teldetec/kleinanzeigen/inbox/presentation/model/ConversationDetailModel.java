/*
 * Carries one conversation as a Parcelable: its ad details, buyer name, timestamps and full list
 * of messages. writeToParcel flattens the scalar fields and then hands the message list to
 * MessageModel's own parceling. The Parcel constructor reverses this using MessageModel.CREATOR,
 * so the two classes must keep their layouts in step.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ConversationDetailModel implements Parcelable {
    public static final Parcelable.Creator<ConversationDetailModel> CREATOR = new Parcelable.Creator<ConversationDetailModel>() {
        @Override
        public ConversationDetailModel createFromParcel(Parcel parcel) {
            return new ConversationDetailModel(parcel);
        }

        @Override
        public ConversationDetailModel[] newArray(int size) {
            return new ConversationDetailModel[size];
        }
    };
    public String adTitle;
    public String adUrl;
    public String buyerName;
    public long conversationId;
    public long createdAt;
    public List<MessageModel> messages;
    public long updatedAt;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order (three longs, then three strings, then the message list) must match the Parcel
     * constructor step for step.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.conversationId);
        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.updatedAt);
        parcel.writeString(this.adTitle);
        parcel.writeString(this.adUrl);
        parcel.writeString(this.buyerName);
        // Each MessageModel in the list writes itself in turn, along with its own nested
        // attachments, so their layout is part of this parcel as well.
        parcel.writeTypedList(this.messages);
    }

    public ConversationDetailModel() {
        // A freshly built instance has a non-null, empty message list. An unparceled one gets
        // whatever list createTypedArrayList produces.
        this.messages = new ArrayList<>(0);
    }

    public ConversationDetailModel(Parcel parcel) {
        this.conversationId = parcel.readLong();
        this.createdAt = parcel.readLong();
        this.updatedAt = parcel.readLong();
        this.adTitle = parcel.readString();
        this.adUrl = parcel.readString();
        this.buyerName = parcel.readString();
        // Builds a new ArrayList by invoking MessageModel.CREATOR once for each entry that
        // writeTypedList wrote.
        this.messages = parcel.createTypedArrayList(MessageModel.CREATOR);
    }
}
