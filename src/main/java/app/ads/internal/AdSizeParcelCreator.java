/*
 * Serializes AdSizeParcel as numbered fields 1 through 11, one for each field d through n, using
 * the same bracketed write and bounded read loop as the request parcel creator. Field 8 is an
 * array of AdSizeParcel read back with AdSizeParcel.CREATOR, so sizes nest inside sizes and are
 * read recursively.
 */
package app.ads.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads5.ParcelMessages;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public final class AdSizeParcelCreator implements Parcelable.Creator {
    /**
     * The flags value i is forwarded only to field 8, the nested size array.
     */
    public static void writeToParcel(AdSizeParcel adSizeParcel, Parcel parcel, int i) {
        int zzcn = zzb.zzcn(parcel);
        zzb.zzc(parcel, 1, adSizeParcel.d);
        zzb.zza(parcel, 2, adSizeParcel.e, false);
        zzb.zzc(parcel, 3, adSizeParcel.f);
        zzb.zzc(parcel, 4, adSizeParcel.g);
        zzb.zza(parcel, 5, adSizeParcel.h);
        zzb.zzc(parcel, 6, adSizeParcel.i);
        zzb.zzc(parcel, 7, adSizeParcel.j);
        zzb.zza(parcel, 8, adSizeParcel.k, i, false);
        zzb.zza(parcel, 9, adSizeParcel.l);
        zzb.zza(parcel, 10, adSizeParcel.m);
        zzb.zza(parcel, 11, adSizeParcel.n);
        zzb.zzaj(parcel, zzcn);
    }

    /**
     * Local names do not follow field numbers: field 1 lands in i4, 3 in i3, 4 in i2, 6 in i and 7
     * in i5, and fields 9, 10 and 11 go to z3, z2 and z. The constructor call at the end lists
     * them back in field order, 1 to 11.
     */
    public static AdSizeParcel readFromParcel(Parcel parcel) {
        int zzcm = zza.zzcm(parcel);
        String str = null;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        int i = 0;
        int i2 = 0;
        boolean z4 = false;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        AdSizeParcel[] adSizeParcelArr = null;
        // Fields that are never sent keep 0, false or null; with no field 8 the nested array stays
        // null.
        while (parcel.dataPosition() < zzcm) {
            int zzcl = zza.zzcl(parcel);
            switch (zza.zzgm(zzcl)) {
                case 1:
                    i4 = zza.zzg(parcel, zzcl);
                    break;
                case 2:
                    str = zza.zzq(parcel, zzcl);
                    break;
                case 3:
                    i3 = zza.zzg(parcel, zzcl);
                    break;
                case 4:
                    i2 = zza.zzg(parcel, zzcl);
                    break;
                case 5:
                    z4 = zza.zzc(parcel, zzcl);
                    break;
                case 6:
                    i = zza.zzg(parcel, zzcl);
                    break;
                case 7:
                    i5 = zza.zzg(parcel, zzcl);
                    break;
                case 8:
                    adSizeParcelArr = (AdSizeParcel[]) zza.zzb(parcel, zzcl, AdSizeParcel.CREATOR);
                    break;
                case 9:
                    z3 = zza.zzc(parcel, zzcl);
                    break;
                case 10:
                    z2 = zza.zzc(parcel, zzcl);
                    break;
                case 11:
                    z = zza.zzc(parcel, zzcl);
                    break;
                default:
                    zza.zzb(parcel, zzcl);
                    break;
            }
        }
        // Leaving the loop past zzcm throws, so a reader that consumed too much fails instead of
        // returning a size.
        if (parcel.dataPosition() == zzcm) {
            return new AdSizeParcel(i4, str, i3, i2, z4, i, i5, adSizeParcelArr, z3, z2, z);
        }
        throw new zza.zza(ParcelMessages.format(37, "Overread allowed size end=", zzcm), parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdSizeParcel[i];
    }
}
