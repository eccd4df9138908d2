/*
 * Parcelable block with a label, flags, a position and a list of ElvoTecEntry items. Entries can
 * hold values whose child blocks are again ElvoTec, so writing one block writes the whole nested
 * tree. Fields are read back in the exact order writeToParcel writes them.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ElvoTec implements Parcelable {

	public static final Creator<ElvoTec> CREATOR = new Creator<ElvoTec>() {
		@Override
		public ElvoTec createFromParcel(Parcel in) {
			return new ElvoTec(in);
		}

		@Override
		public ElvoTec[] newArray(int size) {
			return new ElvoTec[0];
		}
	};

	public String label;
	public boolean isEnabled;

	public int position;
	public boolean isMultiple;
	public boolean isHidden;

	public ArrayList<ElvoTecEntry> entries = new ArrayList<>();

	public ElvoTec() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(label);
		parcel.writeByte((byte) (isEnabled ? 1 : 0));

		parcel.writeInt(position);
		parcel.writeByte((byte) (isMultiple ? 1 : 0));
		parcel.writeByte((byte) (isHidden ? 1 : 0));

		// The entries are written as a count followed by each entry's own writeToParcel output,
		// and the constructor rebuilds them through ElvoTecEntry.CREATOR.
		parcel.writeTypedList(entries);
	}

	public ElvoTec(Parcel in) {
		label = in.readString();
		isEnabled = in.readByte() != 0;

		position = in.readInt();
		isMultiple = in.readByte() != 0;
		isHidden = in.readByte() != 0;

		entries = in.createTypedArrayList(ElvoTecEntry.CREATOR);
	}
}
