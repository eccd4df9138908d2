/*
 * Describes a single upsell option: an id, a validity range, an enabled flag, counters, six float
 * amounts and six descriptive strings, including two URLs. writeToParcel and the Parcel
 * constructor handle all nineteen fields one by one in the same fixed sequence: id, two longs, the
 * flag byte, three ints, six floats, then six strings. Any field added or reordered must be
 * changed identically in both places, because Parcel stores values without names and a mismatch
 * shifts every later read.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.upselloptions;

import android.os.Parcel;
import android.os.Parcelable;

public class UpsellModel implements Parcelable {

    public int id;
    public long validFrom;
    public long validUntil;
    public boolean enabled;
    public int days;
    public int position;
    public int count;
    public float price;
    public float originalPrice;
    public float discount;
    public float taxAmount;
    public float netPrice;
    public float grossPrice;
    public String title;
    public String description;
    public String code;
    public String label;
    public String iconUrl;
    public String url;

    public UpsellModel() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(validFrom);
        dest.writeLong(validUntil);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any non-zero value.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(days);
        dest.writeInt(position);
        dest.writeInt(count);
        // Amounts are single-precision floats, so a value such as 9.99 is kept only to about seven
        // significant digits.
        dest.writeFloat(price);
        dest.writeFloat(originalPrice);
        dest.writeFloat(discount);
        dest.writeFloat(taxAmount);
        dest.writeFloat(netPrice);
        dest.writeFloat(grossPrice);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(iconUrl);
        dest.writeString(url);
    }

    public static final Creator<UpsellModel> CREATOR = new Creator<UpsellModel>() {
        @Override
        public UpsellModel createFromParcel(Parcel source) {
            return new UpsellModel(source);
        }

        @Override
        public UpsellModel[] newArray(int size) {
            return new UpsellModel[size];
        }
    };

    /**
     * Each read here pairs with the write at the same position in writeToParcel.
     */
    public UpsellModel(Parcel source) {
        id = source.readInt();
        validFrom = source.readLong();
        validUntil = source.readLong();
        enabled = source.readByte() != 0;
        days = source.readInt();
        position = source.readInt();
        count = source.readInt();
        price = source.readFloat();
        originalPrice = source.readFloat();
        discount = source.readFloat();
        taxAmount = source.readFloat();
        netPrice = source.readFloat();
        grossPrice = source.readFloat();
        title = source.readString();
        description = source.readString();
        code = source.readString();
        label = source.readString();
        iconUrl = source.readString();
        url = source.readString();
    }

}
