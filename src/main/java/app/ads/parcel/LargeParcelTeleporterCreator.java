/*
 * Writes and reads LargeParcelTeleporter, which holds an int under id 1 and a ParcelFileDescriptor
 * under id 2. The writer forwards the caller's flags to the descriptor write, and the reader
 * rebuilds the descriptor through ParcelFileDescriptor.CREATOR. The reader throws if reading ran
 * past the end position given by the object header.
 */
package app.ads.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import app.ads5.ParcelMessages;

import com.google.android.gms.ads.internal.request.LargeParcelTeleporter;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

public final class LargeParcelTeleporterCreator implements Parcelable.Creator {
  public static void writeLargeParcelTeleporter(LargeParcelTeleporter parcel,
                                                Parcel dest, int flags) {
    int lvl = zzb.zzcn(dest);
    zzb.zzc(dest, 1, parcel.d);
    // The descriptor is the only field written with the caller's flags, because it is the nested
    // parcelable.
    zzb.zza(dest, 2, parcel.e, flags, false);
    zzb.zzaj(dest, lvl);
  }

  public static LargeParcelTeleporter readLargeParcelTeleporter(Parcel parcel) {
    int lvl = zza.zzcm(parcel);
    int versionCode = 0;
    // Stays null when id 2 is absent, so the result can be built without a descriptor.
    ParcelFileDescriptor descriptor = null;
    while (parcel.dataPosition() < lvl) {
      int header = zza.zzcl(parcel);
      switch (zza.zzgm(header)) {
        case 1:
          versionCode = zza.zzg(parcel, header);
          break;
        case 2:
          // The descriptor is rebuilt through the platform's ParcelFileDescriptor.CREATOR and
          // cast.
          descriptor = (ParcelFileDescriptor) zza.zza(parcel, header,
              ParcelFileDescriptor.CREATOR);
          break;
        default:
          zza.zzb(parcel, header);
          break;
      }
    }
    // Throws zza.zza when the descriptor or another field read went past lvl.
    if (parcel.dataPosition() != lvl) {
      throw new zza.zza(ParcelMessages.format(37, "Overread allowed size end=", lvl), parcel);
    }
    return new LargeParcelTeleporter(versionCode, descriptor);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return readLargeParcelTeleporter(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    LargeParcelTeleporter[] output = new LargeParcelTeleporter[size];
    return output;
  }
}
