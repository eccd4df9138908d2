/*
 * Holds a titled list of ElvoTec blocks and the answers entered for them, keyed by entry id.
 * findEntryByType scans top-level entries for a type, and getLocation parses the answer of the
 * location entry. getUnfilledEntryIds walks every enabled block, and the child blocks of chosen
 * options, to list the ids of fields that still have no answer.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.elvotec.ElvoTecEntryType;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import geo.GeoInformationConverter;

import java.util.ArrayList;
import java.util.HashMap;

public class StructBlocksModel implements Parcelable {

	public static final Creator<StructBlocksModel> CREATOR = new Creator<StructBlocksModel>() {
		@Override
		public StructBlocksModel createFromParcel(Parcel in) {
			return new StructBlocksModel(in);
		}

		@Override
		public StructBlocksModel[] newArray(int size) {
			return new StructBlocksModel[0];
		}
	};

	public String title;

	public ArrayList<ElvoTec> blocks = new ArrayList<>();
	/**
	 * Maps an entry id to its entered value as text; a missing key means that field is unanswered.
	 */
	public HashMap<Integer, String> valuesById = new HashMap<>();

	public StructBlocksModel() {}

	/**
	 * Returns the first entry of the type, in block order and then entry order, or null if none
	 * matches; child blocks of options are not searched.
	 */
	public ElvoTecEntry findEntryByType(ElvoTecEntryType type) {
		for (ElvoTec block : blocks) {
			for (ElvoTecEntry entry : block.entries) {
				if (ElvoTecEntryType.fromCode(entry.typeName).equals(type)) {
					return entry;
				}
			}
		}

		return null;
	}

	public GeoInformationItemModel getLocation() {
		ElvoTecEntry entry = this.findEntryByType(ElvoTecEntryType.LOCATION);

		if (entry != null) {
			return GeoInformationConverter.parse(valuesById.get(entry.id));
		}

		return null;
	}

	public ArrayList getUnfilledEntryIds() {
		ArrayList<Integer> unfilledIds = new ArrayList<>();

		for (ElvoTec block : blocks) {
			unfilledIds.addAll(this.collectUnfilledIds(block));
		}

		return unfilledIds;
	}

	public ArrayList collectUnfilledIds(ElvoTec block) {
		ArrayList<Integer> unfilledIds = new ArrayList<>();

		if (!block.isEnabled) {
			return unfilledIds;
		}

		for (ElvoTecEntry entry : block.entries) {
			ElvoTecEntryType type = ElvoTecEntryType.fromCode(entry.typeName);

			// A disabled block contributes nothing. Only these five types need an answer, and
			// every other entry type is skipped.
			if (!(type == ElvoTecEntryType.COMBOBOX
			   || type == ElvoTecEntryType.TEXTIN
			   || type == ElvoTecEntryType.DATE
			   || type == ElvoTecEntryType.LOCATION
			   || type == ElvoTecEntryType.PRICE)) {
				continue;
			}

			String selectedValue = valuesById.get(entry.id);
			// An unanswered field is listed and its child blocks are not visited. Example: entry 7
			// set to an option whose child block holds unanswered entry 9 yields [9]; with entry 7
			// unanswered the result is [7] only.
			if (selectedValue == null) {
				unfilledIds.add(entry.id);
				continue;
			}

			if (type == ElvoTecEntryType.COMBOBOX) {
				for (ElvoTecValue value : entry.values) {
					if (value.optionValue.equals(selectedValue)) {
						if (value.childBlock != null) {
							unfilledIds.addAll(this.collectUnfilledIds(value.childBlock));
						}
					}
				}
			}
		}

		return unfilledIds;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(title);
		parcel.writeTypedList(this.blocks);

		// The map is written as a count followed by key and value pairs, and the constructor reads
		// that count and those pairs back into a fresh map.
		parcel.writeInt(valuesById.size());

		for (Integer key : valuesById.keySet()) {
			parcel.writeInt(key);
			parcel.writeString(valuesById.get(key));
		}
	}

	public StructBlocksModel(Parcel in) {
		title = in.readString();
		blocks = in.createTypedArrayList(ElvoTec.CREATOR);
		valuesById = new HashMap<>();

		int size = in.readInt();

		for (int i = 0; i < size; i++) {
			valuesById.put(in.readInt(), in.readString());
		}
	}
}
