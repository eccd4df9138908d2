/*
 * Serializes VideoOptionsParcel as two numbered fields, an int as field 1 and a boolean as field
 * 2. It uses the same bracketed write and bounded read loop as the other parcel creators.
 */
package app.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads5.ParcelMessages;

import com.google.android.gms.ads.internal.client.VideoOptionsParcel;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public final class VideoOptionsParcelCreator implements Parcelable.Creator {
    /**
     * Takes no flags argument because neither field is a nested Parcelable.
     */
    public static void writeToParcel(VideoOptionsParcel videoOptionsParcel, Parcel parcel) {
        int zzcn = zzb.zzcn(parcel);
        zzb.zzc(parcel, 1, videoOptionsParcel.d);
        zzb.zza(parcel, 2, videoOptionsParcel.e);
        zzb.zzaj(parcel, zzcn);
    }

    public static VideoOptionsParcel readFromParcel(Parcel parcel) {
        int zzcm = zza.zzcm(parcel);
        boolean z = false;
        int i = 0;
        // Missing fields default to 0 and false, and any other field number goes to the default
        // branch.
        while (parcel.dataPosition() < zzcm) {
            int zzcl = zza.zzcl(parcel);
            switch (zza.zzgm(zzcl)) {
                case 1:
                    i = zza.zzg(parcel, zzcl);
                    break;
                case 2:
                    z = zza.zzc(parcel, zzcl);
                    break;
                default:
                    zza.zzb(parcel, zzcl);
                    break;
            }
        }
        // Throws if reading ran past the end value taken before the loop, rather than returning
        // the options.
        if (parcel.dataPosition() == zzcm) {
            return new VideoOptionsParcel(i, z);
        }
        throw new zza.zza(ParcelMessages.format(37, "Overread allowed size end=", zzcm), parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new VideoOptionsParcel[i];
    }
}
