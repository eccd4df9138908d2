/*
 * Makes a Beacon parcelable so beacon readings can travel inside intents and bundles.
 * writeToParcel writes seven values, and the Parcel constructor reads them back in the same order,
 * which CREATOR uses when unmarshalling.
 */
package io.garleren.sdk.beacon.service;

import android.os.Parcel;
import android.os.Parcelable;

import beacon.Beacon;

/**
 * This class defines what information to use with iBeacon detection in Garleren SDK
 */
public class IBeaconData extends Beacon implements Parcelable {
    public IBeaconData(Beacon iBeacon) {
        super(iBeacon);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these in exactly this order: major, minor, uuid,
        // proximity, accuracy, rssi, txPower. Reordering either side misreads every field after
        // the change.
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeString(this.uuid);
        dest.writeInt(this.getProximity());
        dest.writeDouble(this.getAccuracy());
        dest.writeInt(this.rssi);
        dest.writeInt(this.txPower);
    }

    public IBeaconData(Parcel in) {
        this.major = in.readInt();
        this.minor = in.readInt();
        this.uuid = in.readString();
        this.proximity = in.readInt();
        this.accuracy = in.readDouble();
        this.rssi = in.readInt();
        this.txPower = in.readInt();
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild IBeaconData objects
     * and arrays from a Parcel.
     */
    public static final Parcelable.Creator<IBeaconData> CREATOR = new Parcelable.Creator<IBeaconData>() {
        public IBeaconData createFromParcel(Parcel source) {
            return new IBeaconData(source);
        }

        public IBeaconData[] newArray(int size) {
            return new IBeaconData[size];
        }
    };
}
