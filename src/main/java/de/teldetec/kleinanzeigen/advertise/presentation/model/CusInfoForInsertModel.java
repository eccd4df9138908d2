/*
 * Immutable holder of a name, a value and two flags that can be passed between Android components
 * as a Parcelable. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them: name, value, required flag, visible flag.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CusInfoForInsertModel implements Parcelable {

	public static final Creator<CusInfoForInsertModel> CREATOR = new Creator<CusInfoForInsertModel>() {
		@Override
		public CusInfoForInsertModel createFromParcel(Parcel in) {
			return new CusInfoForInsertModel(in);
		}

		@Override
		public CusInfoForInsertModel[] newArray(int size) {
			return new CusInfoForInsertModel[size];
		}
	};

	public final String name;
	public final String value;
	public final boolean isRequired;
	public final boolean isVisible;

	public CusInfoForInsertModel(String name, String value, boolean isRequired, boolean isVisible) {
		this.name = name;
		this.value = value;
		this.isRequired = isRequired;
		this.isVisible = isVisible;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(value);
		// Each boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
		// nonzero byte as true.
		dest.writeByte((byte) (isRequired ? 1 : 0));
		dest.writeByte((byte) (isVisible ? 1 : 0));
	}

	public CusInfoForInsertModel(Parcel in) {
		name = in.readString();
		value = in.readString();
		isRequired = in.readByte() != 0;
		isVisible = in.readByte() != 0;
	}
}
