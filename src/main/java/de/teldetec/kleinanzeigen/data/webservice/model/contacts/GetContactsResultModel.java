/*
 * Wraps a list of contacts and parcels it as one typed list of ContactItemModel.
 */
package de.teldetec.kleinanzeigen.data.webservice.model.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetContactsResultModel implements Parcelable {
    public List<ContactItemModel> contacts;

    public GetContactsResultModel() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // writeTypedList writes the count and then each contact through its writeToParcel, or -1
        // for a null list.
        out.writeTypedList(contacts);
    }

    public static final Creator<GetContactsResultModel> CREATOR
            = new Creator<GetContactsResultModel>() {
        public GetContactsResultModel createFromParcel(Parcel in) {
            return new GetContactsResultModel(in);
        }

        public GetContactsResultModel[] newArray(int size) {
            return new GetContactsResultModel[size];
        }
    };

    public GetContactsResultModel(Parcel in) {
        // createTypedArrayList rebuilds each contact through ContactItemModel.CREATOR and returns
        // null when the stored count was -1.
        contacts = in.createTypedArrayList(ContactItemModel.CREATOR);
    }

}
