/*
 * Writes and reads StringParcel: an int under id 1 and a string under id 2, with reading bounded
 * by the end position in the object header.
 */
package app.ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads5.ParcelMessages;

import com.google.android.gms.ads.internal.request.StringParcel;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public final class StringParcelCreator implements Parcelable.Creator {
  public static void writeStringParcel(StringParcel stringParcel, Parcel dest) {
    int lvl = zzb.zzcn(dest);
    zzb.zzc(dest, 1, stringParcel.d);
    // The string goes under id 2, which readStringParcel reads with zza.zzq.
    zzb.zza(dest, 2, stringParcel.e, false);
    zzb.zzaj(dest, lvl);
  }

  public static StringParcel readStringParcel(Parcel parcel) {
    int lvl = zza.zzcm(parcel);
    int versionCode = 0;
    // Remains null when id 2 is missing, so the StringParcel returned may carry a null string.
    String str = null;
    while (parcel.dataPosition() < lvl) {
      int header = zza.zzcl(parcel);
      switch (zza.zzgm(header)) {
        case 1:
          versionCode = zza.zzg(parcel, header);
          break;
        case 2:
          str = zza.zzq(parcel, header);
          break;
        default:
          zza.zzb(parcel, header);
          break;
      }
    }
    // Reading past lvl means a field ran beyond the object's declared end, so the parcel is
    // rejected rather than returned.
    if (parcel.dataPosition() != lvl) {
      throw new zza.zza(ParcelMessages.format(37, "Overread allowed size end=", lvl), parcel);
    }
    return new StringParcel(versionCode, str);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return readStringParcel(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    // Elements start null, and the caller fills them.
    StringParcel[] output = new StringParcel[size];
    return output;
  }
}
