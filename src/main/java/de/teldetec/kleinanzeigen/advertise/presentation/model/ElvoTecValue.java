/*
 * One selectable option of an entry, with an optional id, its text, a selected flag and an
 * optional child ElvoTec block tied to this option. Because the child is written with
 * writeParcelable, options and blocks can nest inside one another to any depth.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ElvoTecValue implements Parcelable {

	public static final Creator<ElvoTecValue> CREATOR = new Creator<ElvoTecValue>() {
		@Override
		public ElvoTecValue createFromParcel(Parcel in) {
			return new ElvoTecValue(in);
		}

		@Override
		public ElvoTecValue[] newArray(int size) {
			return new ElvoTecValue[0];
		}
	};

	public ElvoTec childBlock;

	public Integer optionId;
	public String optionValue;

	/**
	 * As with isRequired in ElvoTecEntry, a null isSelected is written as 0 and reads back as
	 * false.
	 */
	public Boolean isSelected;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// writeParcelable stores the class name with the object. A null child is kept, and reading
		// it back needs ElvoTec's class loader.
		parcel.writeParcelable(childBlock, i);

		parcel.writeValue(optionId);
		parcel.writeString(optionValue);

		parcel.writeByte((byte) (Boolean.TRUE.equals(this.isSelected) ? 1 : 0));
	}

	public ElvoTecValue() {}

	public ElvoTecValue(Parcel in) {
		childBlock = in.readParcelable(ElvoTec.class.getClassLoader());

		optionId = (Integer) in.readValue(Integer.class.getClassLoader());
		optionValue = in.readString();

		isSelected = in.readByte() != 0;
	}
}
