/*
 * Models one contact entry: an id, a type id, its value, the unaltered value, a country, and flags
 * for verified and deletable. The private fields are reached only through getters and setters, and
 * the type constants name the known type ids. writeToParcel and the Parcel constructor move all
 * seven fields in the same order, while hashCode combines four of them.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactItemModel implements Parcelable {
	/**
	 * These are boxed Integer constants, so compare them with typeId using equals rather than ==.
	 */
	public static final Integer TYPE_ID_LAND_LINE = 70;
	public static final Integer TYPE_ID_MOBILE_PHONE = 72;
	public static final Integer TYPE_ID_FAX = 73;
	public static final Integer TYPE_ID_EMAIL = 74;

	private String country;
	private Integer id;
	private String value;
	private String valueOriginal;
	private Integer typeId;
	private boolean isVerified;
	private boolean isCanDelete;

	public ContactItemModel() {}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCountry() {
		return country;
	}

	public Integer getId() {
		return id;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public String getValue() {
		return value;
	}

	public String getValueOriginal() {
		return valueOriginal;
	}

	@Override
	public int hashCode() {
		// Integer.hashCode is the value itself, so id 5 and typeId 72 give (169993026 + 5) * 31 +
		// 72 before value and country are mixed in, with int overflow wrapping. All four fields
		// must be set; valueOriginal and both flags play no part.
		int result = 169993026 + this.id.hashCode();
		result = 31 * result + this.typeId.hashCode();
		result = 31 * result + this.value.hashCode();
		result = 31 * result + this.country.hashCode();
		return result;
	}

	public boolean isCanDelete() {
		return isCanDelete;
	}

	public boolean isVerified() {
		return isVerified;
	}

	public void setCanDelete(boolean isCanDelete) {
		this.isCanDelete = isCanDelete;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueOriginal(String valueOriginal) {
		this.valueOriginal = valueOriginal;
	}

	public void setVerified(boolean isVerified) {
		this.isVerified = isVerified;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// writeValue stores a type tag with each Integer, so a null id or typeId survives and
		// readValue returns it as null.
		out.writeValue(id);
		out.writeValue(typeId);
		out.writeString(value);
		out.writeString(valueOriginal);
		out.writeString(country);
		out.writeByte((byte) (isVerified ? 1 : 0));
		out.writeByte((byte) (isCanDelete ? 1 : 0));
	}

	public static final Creator<ContactItemModel> CREATOR
			= new Creator<ContactItemModel>() {
		public ContactItemModel createFromParcel(Parcel in) {
			return new ContactItemModel(in);
		}

		public ContactItemModel[] newArray(int size) {
			return new ContactItemModel[size];
		}
	};

	public ContactItemModel(Parcel in) {
		id = (Integer) in.readValue(Integer.class.getClassLoader());
		typeId = (Integer) in.readValue(Integer.class.getClassLoader());
		value = in.readString();
		valueOriginal = in.readString();
		country = in.readString();
		// The booleans are read last, in the same order as written, each true for any non-zero
		// byte.
		isVerified = (in.readByte() != 0);
		isCanDelete = (in.readByte() != 0);
	}

}
