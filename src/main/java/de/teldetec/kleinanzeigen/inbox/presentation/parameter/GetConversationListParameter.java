/*
 * Bundles the inputs for fetching a page of conversations and carries them as a Parcelable: user
 * id, token, since/until bounds, page size and an image size code. The main constructor normalizes
 * the bounds and turns a pixel width into a one-letter code from two parallel tables. The Parcel
 * constructor restores the already-normalized values.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.parameter;

import android.os.Parcel;
import android.os.Parcelable;

public class GetConversationListParameter implements Parcelable {
    public static final Parcelable.Creator<GetConversationListParameter> CREATOR = new Parcelable.Creator<GetConversationListParameter>() {
        @Override
        public GetConversationListParameter createFromParcel(Parcel parcel) {
            return new GetConversationListParameter(parcel);
        }

        @Override
        public GetConversationListParameter[] newArray(int size) {
            return new GetConversationListParameter[size];
        }
    };
    /**
     * Widths are listed in ascending order and matched by index with IMAGE_SIZES_CHARACTER. The
     * search below relies on both the order and the equal lengths.
     */
    private static final int[] IMAGE_SIZES = {90, 180, 270, 425, 600};
    private static final char[] IMAGE_SIZES_CHARACTER = {'t', 'r', 's', 'm', 'l'};
    public final Character imageSize;
    public final Integer pageSize;
    public final Long since;
    public final String token;
    public final Long until;
    public final String userId;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.userId);
        parcel.writeString(this.token);
        // writeValue is used for the boxed fields so that a null bound or page size round-trips as
        // null.
        parcel.writeValue(this.since);
        parcel.writeValue(this.until);
        parcel.writeValue(this.pageSize);
        parcel.writeSerializable(this.imageSize);
    }

    public GetConversationListParameter(String userId, String token, Long since, Long until, Integer pageSize, int imageWidth) {
        this.userId = userId;
        this.token = token;
        // since and until are unboxed here, so both must be non-null. A negative value means no
        // bound and is stored as null.
        this.since = since.longValue() < 0 ? null : since;
        this.until = until.longValue() >= 0 ? until : null;
        this.pageSize = pageSize;
        // Pick the smallest size bucket that covers the requested width, falling back to the largest.
        char sizeCharacter = IMAGE_SIZES_CHARACTER[IMAGE_SIZES.length - 1];
        int index = 0;
        while (true) {
            int[] sizes = IMAGE_SIZES;
            // For example, width 200 skips 90 and 180 and stops at 270, giving 's'. Width 700
            // exceeds every entry and keeps the fallback 'l', while width 0 or below gives 't'.
            if (index >= sizes.length) {
                break;
            } else if (sizes[index] >= imageWidth) {
                sizeCharacter = IMAGE_SIZES_CHARACTER[index];
                break;
            } else {
                index++;
            }
        }
        this.imageSize = Character.valueOf(sizeCharacter);
    }

    public GetConversationListParameter(Parcel parcel) {
        this.userId = parcel.readString();
        this.token = parcel.readString();
        this.since = (Long) parcel.readValue(Long.class.getClassLoader());
        this.until = (Long) parcel.readValue(Long.class.getClassLoader());
        this.pageSize = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.imageSize = (Character) parcel.readSerializable();
    }
}
