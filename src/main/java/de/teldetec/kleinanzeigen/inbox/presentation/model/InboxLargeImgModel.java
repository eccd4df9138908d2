/*
 * Identifies a full-size inbox image by message id and image name, with either a remote URL plus
 * expiry or a local file path attached. The three field constructors cover the bare, local-file
 * and remote-URL cases. msgId and imgName are fixed at construction, while the URL, expiry and
 * path stay mutable. equals and hashCode cover all five fields, and the Parcel constructor reads
 * them in writeToParcel's order.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;


public class InboxLargeImgModel implements Parcelable {
    public static final Parcelable.Creator<InboxLargeImgModel> CREATOR = new Parcelable.Creator<InboxLargeImgModel>() {
        @Override
        public InboxLargeImgModel createFromParcel(Parcel parcel) {
            return new InboxLargeImgModel(parcel);
        }

        @Override
        public InboxLargeImgModel[] newArray(int size) {
            return new InboxLargeImgModel[size];
        }
    };
    public final String imgName;
    public String imgUrl;
    /**
     * This value is compared and hashed like the other fields. Two models with the same URL but
     * different expiry values are therefore unequal.
     */
    public long imgUrlExpires;
    public final String msgId;
    public String localFilePath;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This uses an exact class match rather than instanceof, so a subclass instance never
        // equals a base-class instance.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InboxLargeImgModel other = (InboxLargeImgModel) obj;
        if (this.imgUrlExpires != other.imgUrlExpires) {
            return false;
        }
        String ownMsgId = this.msgId;
        // The string comparisons are null-safe: two nulls count as equal, but null against a value
        // does not.
        if (ownMsgId == null ? other.msgId != null : !ownMsgId.equals(other.msgId)) {
            return false;
        }
        String ownImgName = this.imgName;
        if (ownImgName == null ? other.imgName != null : !ownImgName.equals(other.imgName)) {
            return false;
        }
        String ownImgUrl = this.imgUrl;
        if (ownImgUrl == null ? other.imgUrl != null : !ownImgUrl.equals(other.imgUrl)) {
            return false;
        }
        String ownLocalFilePath = this.localFilePath;
        String otherLocalFilePath = other.localFilePath;
        return ownLocalFilePath != null ? ownLocalFilePath.equals(otherLocalFilePath) : otherLocalFilePath == null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String ownMsgId = this.msgId;
        // This is a 31-multiplier fold over the same five fields that equals checks, so equal
        // models share a hash. A null field contributes 0.
        int hash = (ownMsgId != null ? ownMsgId.hashCode() : 0) * 31;
        String ownImgName = this.imgName;
        hash = (hash + (ownImgName != null ? ownImgName.hashCode() : 0)) * 31;
        String ownImgUrl = this.imgUrl;
        hash = (hash + (ownImgUrl != null ? ownImgUrl.hashCode() : 0)) * 31;
        long expires = this.imgUrlExpires;
        // Folds the 64-bit expiry into 32 bits by XORing its halves. For example, 5 gives 5, and
        // 2^32 gives 1.
        hash = (hash + ((int) (expires ^ (expires >>> 32)))) * 31;
        String ownLocalFilePath = this.localFilePath;
        // imgUrl, imgUrlExpires and localFilePath can be reassigned, and the hash changes whenever
        // one of them does.
        return hash + (ownLocalFilePath != null ? ownLocalFilePath.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("InboxLargeImgModel{msgId='");
        builder.append(this.msgId);
        builder.append("', imgName='");
        builder.append(this.imgName);
        builder.append("', imgUrl='");
        builder.append(this.imgUrl);
        builder.append("', imgUrlExpires=");
        builder.append(this.imgUrlExpires);
        builder.append(", localFilePath='");
        builder.append(this.localFilePath);
        builder.append("'}");
        return builder.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.msgId);
        parcel.writeString(this.imgName);
        parcel.writeString(this.imgUrl);
        parcel.writeLong(this.imgUrlExpires);
        parcel.writeString(this.localFilePath);
    }

    public InboxLargeImgModel(String msgId, String imgName) {
        this.msgId = msgId;
        this.imgName = imgName;
    }

    /**
     * In the local-file case, imgUrl stays null and imgUrlExpires stays 0.
     */
    public InboxLargeImgModel(String msgId, String imgName, String localFilePath) {
        this(msgId, imgName);
        this.localFilePath = localFilePath;
    }

    /**
     * In the remote case, localFilePath stays null.
     */
    public InboxLargeImgModel(String msgId, String imgName, String imgUrl, long imgUrlExpires) {
        this(msgId, imgName);
        this.imgUrl = imgUrl;
        this.imgUrlExpires = imgUrlExpires;
    }

    /**
     * Assigns the final fields straight from the parcel, in the same order that writeToParcel
     * wrote them.
     */
    public InboxLargeImgModel(Parcel parcel) {
        this.msgId = parcel.readString();
        this.imgName = parcel.readString();
        this.imgUrl = parcel.readString();
        this.imgUrlExpires = parcel.readLong();
        this.localFilePath = parcel.readString();
    }
}
