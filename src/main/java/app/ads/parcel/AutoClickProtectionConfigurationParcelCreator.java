/*
 * Writes and reads AutoClickProtectionConfigurationParcel in the same id-keyed format: an int
 * under id 1, a boolean under id 2 and a string list under id 3. The reader loops until the end
 * position taken from the header, leaves absent fields at 0, false or null, and throws if reading
 * ran past that end.
 */
package app.ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads5.ParcelMessages;

import com.google.android.gms.ads.internal.request.AutoClickProtectionConfigurationParcel;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

public final class AutoClickProtectionConfigurationParcelCreator
    implements Parcelable.Creator {
  public static void writeAutoClickProtectionConfigurationParcel(
      AutoClickProtectionConfigurationParcel parcel, Parcel dest) {
    int lvl = zzb.zzcn(dest);
    zzb.zzc(dest, 1, parcel.d);
    zzb.zza(dest, 2, parcel.e);
    zzb.zzb(dest, 3, parcel.f, false);
    zzb.zzaj(dest, lvl);
  }

  /**
   * Bounded by the end position from zza.zzcm, and the reader stops at that end.
   */
  public static AutoClickProtectionConfigurationParcel
  readAutoClickProtectionConfigurationParcel(Parcel parcel) {
    int lvl = zza.zzcm(parcel);
    int versionCode = 0;
    boolean enabled = false;
    ArrayList<String> urls = null;
    while (parcel.dataPosition() < lvl) {
      int header = zza.zzcl(parcel);
      switch (zza.zzgm(header)) {
        case 1:
          versionCode = zza.zzg(parcel, header);
          break;
        case 2:
          enabled = zza.zzc(parcel, header);
          break;
        case 3:
          urls = zza.zzae(parcel, header);
          break;
        default:
          zza.zzb(parcel, header);
          break;
      }
    }
    // Passing this check means the last field ended exactly at lvl.
    if (parcel.dataPosition() != lvl) {
      throw new zza.zza(ParcelMessages.format(37, "Overread allowed size end=", lvl), parcel);
    }
    // The constructor takes versionCode, urls, enabled, which is not the id order 1, 2, 3 (enabled
    // is id 2 and urls is id 3).
    return new AutoClickProtectionConfigurationParcel(versionCode, urls, enabled);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return readAutoClickProtectionConfigurationParcel(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    // Array creation for the Creator contract; elements start null.
    AutoClickProtectionConfigurationParcel[] output =
        new AutoClickProtectionConfigurationParcel[size];
    return output;
  }
}
