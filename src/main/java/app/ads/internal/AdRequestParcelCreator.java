/*
 * Serializes AdRequestParcel to and from a Parcel as numbered fields 1 through 18, one for each
 * parcel field d through u in order. writeToParcel writes every field under its number between an
 * opening call and a closing call. readFromParcel loops over whatever fields arrive, stores each
 * one by number into a local, and passes the locals to the constructor in the same number order.
 * Adding a field therefore needs a new write call, a new read case and a new constructor position,
 * all with the same number.
 */
package app.ads.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads5.ParcelMessages;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.SearchAdRequestParcel;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.List;

public final class AdRequestParcelCreator implements Parcelable.Creator {
    /**
     * The flags value i is passed on only to the two nested Parcelable fields, 10 and 11.
     */
    public static void writeToParcel(AdRequestParcel adRequestParcel, Parcel parcel, int i) {
        // zzcn holds the value returned by the opening call and is handed back to zzb.zzaj at the
        // end, so those two calls must bracket all the field writes.
        int zzcn = zzb.zzcn(parcel);
        zzb.zzc(parcel, 1, adRequestParcel.d);
        zzb.zza(parcel, 2, adRequestParcel.e);
        zzb.zza(parcel, 3, adRequestParcel.f, false);
        zzb.zzc(parcel, 4, adRequestParcel.g);
        zzb.zzb(parcel, 5, adRequestParcel.h, false);
        zzb.zza(parcel, 6, adRequestParcel.i);
        zzb.zzc(parcel, 7, adRequestParcel.j);
        zzb.zza(parcel, 8, adRequestParcel.k);
        zzb.zza(parcel, 9, adRequestParcel.l, false);
        zzb.zza(parcel, 10, adRequestParcel.m, i, false);
        zzb.zza(parcel, 11, adRequestParcel.n, i, false);
        zzb.zza(parcel, 12, adRequestParcel.o, false);
        zzb.zza(parcel, 13, adRequestParcel.p, false);
        zzb.zza(parcel, 14, adRequestParcel.q, false);
        zzb.zzb(parcel, 15, adRequestParcel.r, false);
        zzb.zza(parcel, 16, adRequestParcel.s, false);
        zzb.zza(parcel, 17, adRequestParcel.t, false);
        zzb.zza(parcel, 18, adRequestParcel.u);
        zzb.zzaj(parcel, zzcn);
    }

    /**
     * Fields may arrive in any order because each is dispatched by its number; a field that never
     * arrives keeps its default of 0, false or null.
     */
    public static AdRequestParcel readFromParcel(Parcel parcel) {
        int zzcm = zza.zzcm(parcel);
        int i = 0;
        long j = 0;
        boolean z = false;
        int i2 = 0;
        List<String> list = null;
        boolean z2 = false;
        int i3 = 0;
        boolean z3 = false;
        String str = null;
        SearchAdRequestParcel searchAdRequestParcel = null;
        Location location = null;
        String str2 = null;
        Bundle bundle = null;
        Bundle bundle2 = null;
        Bundle bundle3 = null;
        List<String> list2 = null;
        String str3 = null;
        String str4 = null;
        // Reads until the parcel position reaches zzcm, the end bound taken before the loop.
        while (parcel.dataPosition() < zzcm) {
            int zzcl = zza.zzcl(parcel);
            switch (zza.zzgm(zzcl)) {
                case 1:
                    i = zza.zzg(parcel, zzcl);
                    break;
                case 2:
                    j = zza.zzi(parcel, zzcl);
                    break;
                case 3:
                    bundle = zza.zzs(parcel, zzcl);
                    break;
                case 4:
                    i2 = zza.zzg(parcel, zzcl);
                    break;
                case 5:
                    list = zza.zzae(parcel, zzcl);
                    break;
                case 6:
                    z = zza.zzc(parcel, zzcl);
                    break;
                case 7:
                    i3 = zza.zzg(parcel, zzcl);
                    break;
                case 8:
                    z2 = zza.zzc(parcel, zzcl);
                    break;
                case 9:
                    str = zza.zzq(parcel, zzcl);
                    break;
                case 10:
                    searchAdRequestParcel = (SearchAdRequestParcel) zza.zza(parcel, zzcl, SearchAdRequestParcel.CREATOR);
                    break;
                case 11:
                    location = (Location) zza.zza(parcel, zzcl, Location.CREATOR);
                    break;
                case 12:
                    str2 = zza.zzq(parcel, zzcl);
                    break;
                case 13:
                    bundle2 = zza.zzs(parcel, zzcl);
                    break;
                case 14:
                    bundle3 = zza.zzs(parcel, zzcl);
                    break;
                case 15:
                    list2 = zza.zzae(parcel, zzcl);
                    break;
                case 16:
                    str3 = zza.zzq(parcel, zzcl);
                    break;
                case 17:
                    str4 = zza.zzq(parcel, zzcl);
                    break;
                case 18:
                    z3 = zza.zzc(parcel, zzcl);
                    break;
                // Any field number outside 1 to 18 is handed to zza.zzb instead of being stored.
                default:
                    zza.zzb(parcel, zzcl);
                    break;
            }
        }
        // Leaving the loop exactly at zzcm is required. A position past it means a read went
        // beyond the declared size, and zza.zza is thrown with that end value in its message
        // instead of a parcel being returned.
        if (parcel.dataPosition() == zzcm) {
            return new AdRequestParcel(i, j, bundle, i2, list, z, i3, z2, str, searchAdRequestParcel, location, str2, bundle2, bundle3, list2, str3, str4, z3);
        }
        throw new zza.zza(ParcelMessages.format(37, "Overread allowed size end=", zzcm), parcel);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdRequestParcel[i];
    }
}
