/*
 * One field of a block: ids, type name, caption, optional bounds, unit, hint, a required flag and
 * the ElvoTecValue options it offers. Writer and reader must keep the same order, including hint
 * before unit, because swapping two strings would not fail but would exchange their contents.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ElvoTecEntry implements Parcelable {

	public static final Creator<ElvoTecEntry> CREATOR = new Creator<ElvoTecEntry>() {
		@Override
		public ElvoTecEntry createFromParcel(Parcel in) {
			return new ElvoTecEntry(in);
		}

		@Override
		public ElvoTecEntry[] newArray(int size) {
			return new ElvoTecEntry[0];
		}
	};

	public int index;
	public int id;
	public String typeName;
	public String caption;

	public Integer minValue;
	public Integer maxValue;
	public String unit;

	public String hint;

	public Boolean isRequired;

	public ArrayList<ElvoTecValue> values = new ArrayList<>();

	public ElvoTecEntry() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(index);
		parcel.writeInt(id);
		parcel.writeString(typeName);
		parcel.writeString(caption);

		// writeValue stores a type tag, so a null minValue or maxValue comes back as null rather
		// than 0.
		parcel.writeValue(minValue);
		parcel.writeValue(maxValue);
		parcel.writeString(hint);
		parcel.writeString(unit);
		// A null isRequired is written as 0, so after reading it is false, not null.
		parcel.writeByte((byte) (Boolean.TRUE.equals(isRequired) ? 1 : 0));

		parcel.writeTypedList(values);
	}

	public ElvoTecEntry(Parcel in) {
		index = in.readInt();
		id = in.readInt();
		typeName = in.readString();
		caption = in.readString();

		minValue = (Integer) in.readValue(Integer.class.getClassLoader());
		maxValue = (Integer) in.readValue(Integer.class.getClassLoader());
		hint = in.readString();
		unit = in.readString();
		isRequired = in.readByte() != 0;

		values = in.createTypedArrayList(ElvoTecValue.CREATOR);
	}
}
