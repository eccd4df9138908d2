/*
 * Writes and reads CapabilityParcel: an int under id 1 and three booleans under ids 2, 3 and 4.
 * Reading follows the same header-bounded loop as the other creators here, and any flag missing
 * from the parcel stays false.
 */
package app.ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads5.ParcelMessages;

import com.google.android.gms.ads.internal.request.CapabilityParcel;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public final class CapabilityParcelCreator implements Parcelable.Creator {
  public static void  writeCapabilityParcel(CapabilityParcel parcel, Parcel dest) {
    int lvl = zzb.zzcn(dest);
    zzb.zzc(dest, 1, parcel.d);
    // Ids 2, 3 and 4 are written in order and read back as firstFlag, secondFlag and thirdFlag
    // respectively.
    zzb.zza(dest, 2, parcel.e);
    zzb.zza(dest, 3, parcel.f);
    zzb.zza(dest, 4, parcel.g);
    zzb.zzaj(dest, lvl);
  }

  public static CapabilityParcel readCapabilityParcel(Parcel parcel) {
    int lvl = zza.zzcm(parcel);
    int versionCode = 0;
    boolean firstFlag = false;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    while (parcel.dataPosition() < lvl) {
      int header = zza.zzcl(parcel);
      switch (zza.zzgm(header)) {
        case 1:
          versionCode = zza.zzg(parcel, header);
          break;
        case 2:
          firstFlag = zza.zzc(parcel, header);
          break;
        case 3:
          secondFlag = zza.zzc(parcel, header);
          break;
        case 4:
          thirdFlag = zza.zzc(parcel, header);
          break;
        default:
          // An id outside 1 to 4 goes to zza.zzb with its header instead of being assigned.
          zza.zzb(parcel, header);
          break;
      }
    }
    // Rejects a read that ended past the header's end position; a parcel that stops exactly at lvl
    // passes.
    if (parcel.dataPosition() != lvl) {
      throw new zza.zza(ParcelMessages.format(37, "Overread allowed size end=", lvl), parcel);
    }
    // A parcel that carries only id 1 yields all three flags false.
    return new CapabilityParcel(versionCode, firstFlag, secondFlag, thirdFlag);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return readCapabilityParcel(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    CapabilityParcel[] output = new CapabilityParcel[size];
    return output;
  }
}
