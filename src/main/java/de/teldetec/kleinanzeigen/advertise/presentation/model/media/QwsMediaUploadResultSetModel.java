/*
 * Parcelable wrapper that carries a list of QwsMediaModel items as one object between Android
 * components. Only the list is written, and it is rebuilt through QwsMediaModel.CREATOR.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.model.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QwsMediaUploadResultSetModel implements Parcelable {

	public static final Creator<QwsMediaUploadResultSetModel> CREATOR = new Creator<QwsMediaUploadResultSetModel>() {
		@Override
		public QwsMediaUploadResultSetModel createFromParcel(Parcel in) {
			return new QwsMediaUploadResultSetModel(in);
		}

		@Override
		public QwsMediaUploadResultSetModel[] newArray(int size) {
			return new QwsMediaUploadResultSetModel[size];
		}
	};

	public List<QwsMediaModel> mediaList;

	public QwsMediaUploadResultSetModel() {}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null mediaList is written as such and reads back as null rather than as an empty list.
		dest.writeTypedList(mediaList);
	}

	public QwsMediaUploadResultSetModel(Parcel in) {
		mediaList = in.createTypedArrayList(QwsMediaModel.CREATOR);
	}
}
