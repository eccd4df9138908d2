/*
 * Represents a single message in a conversation. It holds ids, participant names, a subject, a
 * styled body, a content type, read/sent/deleted flags, a send time and attachments. Parceling
 * writes the strings, the body via TextUtils, the flags as bytes and the time. The attachments
 * follow last, through AttachmentModel's own writeToParcel, and the Parcel constructor reads the
 * same sequence back.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageModel implements Parcelable {
    public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel parcel) {
            return new MessageModel(parcel);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
    public List<AttachmentModel> attachments;
    /**
     * The body is a CharSequence rather than a String, so spans on the text can be parceled
     * through TextUtils.
     */
    public CharSequence body;
    public String contentType;
    public String conversationId;
    public boolean isDeleted;
    public boolean isRead;
    public boolean isSent;
    public String messageId;
    public String recipientName;
    public long sentAt;
    public String senderName;
    public String subject;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.messageId);
        parcel.writeString(this.conversationId);
        parcel.writeString(this.senderName);
        parcel.writeString(this.recipientName);
        parcel.writeString(this.subject);
        // TextUtils.writeToParcel keeps the parcelable spans of a Spanned body. It is called here
        // with flags 0 rather than the incoming flags.
        TextUtils.writeToParcel(this.body, parcel, 0);
        parcel.writeString(this.contentType);
        parcel.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isSent ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isDeleted ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.sentAt);
        parcel.writeTypedList(this.attachments);
    }

    public MessageModel() {
        // A new message starts with an empty, non-null attachment list.
        this.attachments = new ArrayList<>(0);
    }

    public MessageModel(Parcel parcel) {
        this.messageId = parcel.readString();
        this.conversationId = parcel.readString();
        this.senderName = parcel.readString();
        this.recipientName = parcel.readString();
        this.subject = parcel.readString();
        // CHAR_SEQUENCE_CREATOR is the reading counterpart of TextUtils.writeToParcel, and it must
        // sit at the same position in the sequence.
        this.body = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        this.contentType = parcel.readString();
        this.isRead = parcel.readByte() != 0;
        this.isSent = parcel.readByte() != 0;
        this.isDeleted = parcel.readByte() != 0;
        this.sentAt = parcel.readLong();
        this.attachments = parcel.createTypedArrayList(AttachmentModel.CREATOR);
    }
}
