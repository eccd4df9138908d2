/*
 * Converts AdResponseParcel to and from the id-keyed format of the safeparcel helpers. The writer
 * opens the object with zzcn, writes each field under a fixed numeric id and ends with zzaj using
 * the value zzcn returned. The reader takes the object's end position from zza.zzcm, then loops,
 * dispatching on each field's id, until it reaches that end. Ids 16, 17, 20 and 27 are neither
 * written nor read. The writer and reader must keep the same pairing of id and value type.
 */
package app.ads.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads5.ParcelMessages;

import com.google.android.gms.ads.internal.request.AdResponseParcel;
import com.google.android.gms.ads.internal.request.AutoClickProtectionConfigurationParcel;
import com.google.android.gms.ads.internal.request.LargeParcelTeleporter;
import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;
import com.google.android.gms.common.internal.safeparcel.zza;
import com.google.android.gms.common.internal.safeparcel.zzb;

import java.util.ArrayList;

/**
 * Also acts as a Parcelable.Creator, so framework code can rebuild AdResponseParcel objects
 * through createFromParcel.
 */
public final class AdResponseParcelCreator implements Parcelable.Creator {
  public static void writeAdResponseParcel(AdResponseParcel adResponseParcel,
                                           Parcel dest, int flags) {
    // lvl must be handed back to zzaj at the end, and every field write has to sit between the two
    // calls.
    int lvl = zzb.zzcn(dest);

    // Each call pairs an id with a value, and the id must match the case label the reader uses;
    // for example, id 5 here is read back as statusCode through zza.zzg.
    zzb.zzc(dest, 1, adResponseParcel.e);
    zzb.zza(dest, 2, adResponseParcel.f, false);
    zzb.zza(dest, 3, adResponseParcel.g, false);
    zzb.zzb(dest, 4, adResponseParcel.h, false);
    zzb.zzc(dest, 5, adResponseParcel.i);
    zzb.zzb(dest, 6, adResponseParcel.j, false);
    zzb.zza(dest, 7, adResponseParcel.k);
    zzb.zza(dest, 8, adResponseParcel.l);
    zzb.zza(dest, 9, adResponseParcel.m);
    zzb.zzb(dest, 10, adResponseParcel.n, false);
    zzb.zza(dest, 11, adResponseParcel.o);
    zzb.zzc(dest, 12, adResponseParcel.p);
    zzb.zza(dest, 13, adResponseParcel.q, false);
    zzb.zza(dest, 14, adResponseParcel.r);
    zzb.zza(dest, 15, adResponseParcel.s, false);
    zzb.zza(dest, 18, adResponseParcel.t);
    zzb.zza(dest, 19, adResponseParcel.u, false);
    zzb.zza(dest, 21, adResponseParcel.v, false);
    zzb.zza(dest, 22, adResponseParcel.w);
    zzb.zza(dest, 23, adResponseParcel.x);
    zzb.zza(dest, 24, adResponseParcel.y);
    zzb.zza(dest, 25, adResponseParcel.z);
    zzb.zza(dest, 26, adResponseParcel.A);
    // Ids 28, 33 and 37 hold nested parcelables, and they are the only writes that also receive
    // the caller's flags.
    zzb.zza(dest, 28, adResponseParcel.B, flags, false);
    zzb.zza(dest, 29, adResponseParcel.C, false);
    zzb.zza(dest, 30, adResponseParcel.D, false);
    zzb.zza(dest, 31, adResponseParcel.E);
    zzb.zza(dest, 32, adResponseParcel.F);
    zzb.zza(dest, 33, adResponseParcel.G, flags, false);
    zzb.zzb(dest, 34, adResponseParcel.H, false);
    zzb.zzb(dest, 35, adResponseParcel.I, false);
    zzb.zza(dest, 36, adResponseParcel.J);
    zzb.zza(dest, 37, adResponseParcel.K, flags, false);
    zzb.zza(dest, 38, adResponseParcel.L);
    zzb.zza(dest, 39, adResponseParcel.M, false);
    zzb.zzb(dest, 40, adResponseParcel.N, false);
    zzb.zza(dest, 41, adResponseParcel.O, false);
    zzb.zza(dest, 42, adResponseParcel.P);
    zzb.zza(dest, 43, adResponseParcel.Q, false);
    // Must follow the last field write and use the lvl returned at the start.
    zzb.zzaj(dest, lvl);
  }

  public static AdResponseParcel readAdResponseParcel(Parcel parcel) {
    // lvl is the absolute end position of this object's data, and the loop below stops once
    // dataPosition reaches it.
    int lvl = zza.zzcm(parcel);

    // Every field starts at its Java default (0, false or null), so a field absent from the parcel
    // reaches the constructor with that default.
    int versionCode = 0;
    String str1 = null;
    String str2 = null;
    ArrayList<String> redirectUrlList = null;
    int statusCode = 0;
    ArrayList<String> impressionUrlList = null;
    long restSpendSec = 0L;
    boolean isInterstitial = false;
    long allocationId = 0L;
    ArrayList<String> clickUrlList = null;
    long fetchedTimestamp = 0L;
    int orientation = 0;
    String mediationData = null;
    long mediationAllocationId = 0L;
    String gWebViewContent = null;
    boolean isRenderInActivity = false;
    String htmlContent = null;
    String str3 = null;
    boolean noLoadAdAfterClicked = false;
    boolean isAutoCloseOverlay = false;
    boolean autoCloseOverlayEnable = false;
    boolean autoCloseOverlayBoolean = false;
    boolean autoImpressionWhenOnScreen = false;
    LargeParcelTeleporter videoUrlParcel = null;
    String debugDialogString = null;
    String autoCloseStrings = null;
    boolean autoCloseFadeOut = false;
    boolean autoCloseCrossFadeOut = false;
    RewardItemParcel rewardItemParcel = null;
    ArrayList<String> noWeakRewardUrl = null;
    ArrayList<String> passAllShowImpressionInErrorUrl = null;
    boolean autoImpressionClicksGmsg = false;
    AutoClickProtectionConfigurationParcel clickProtection = null;
    boolean hasClickProtection = false;
    String loadAdWithClicksUrl = null;
    ArrayList<String> autoCloseCustomViewUrl = null;
    String serverParameter = null;
    boolean autoCloseView = false;
    String videoUrlInCustomViewOn = null;

    while (parcel.dataPosition() < lvl) {
      // zzgm turns the header into the field id used as the switch key, and the same header is
      // passed to that field's read call.
      int header = zza.zzcl(parcel);
      switch (zza.zzgm(header)) {
        case 1:
          versionCode = zza.zzg(parcel, header);
          break;
        case 2:
          str1 = zza.zzq(parcel, header);
          break;
        case 3:
          str2 = zza.zzq(parcel, header);
          break;
        case 4:
          // String lists at ids 4, 6, 10, 34, 35 and 40 are read with zza.zzae; plain strings at
          // ids 2, 3, 13, 15, 19, 21, 29, 30, 39, 41 and 43 use zza.zzq.
          redirectUrlList = zza.zzae(parcel, header);
          break;
        case 5:
          statusCode = zza.zzg(parcel, header);
          break;
        case 6:
          impressionUrlList = zza.zzae(parcel, header);
          break;
        case 7:
          // Longs at ids 7, 9, 11 and 14 use zza.zzi; ints at ids 1, 5 and 12 use zza.zzg; the
          // remaining primitive ids are booleans read with zza.zzc.
          restSpendSec = zza.zzi(parcel, header);
          break;
        case 8:
          isInterstitial = zza.zzc(parcel, header);
          break;
        case 9:
          allocationId = zza.zzi(parcel, header);
          break;
        case 10:
          clickUrlList = zza.zzae(parcel, header);
          break;
        case 11:
          fetchedTimestamp = zza.zzi(parcel, header);
          break;
        case 12:
          orientation = zza.zzg(parcel, header);
          break;
        case 13:
          mediationData = zza.zzq(parcel, header);
          break;
        case 14:
          mediationAllocationId = zza.zzi(parcel, header);
          break;
        case 15:
          gWebViewContent = zza.zzq(parcel, header);
          break;
        case 18:
          isRenderInActivity = zza.zzc(parcel, header);
          break;
        case 19:
          htmlContent = zza.zzq(parcel, header);
          break;
        case 21:
          str3 = zza.zzq(parcel, header);
          break;
        case 22:
          noLoadAdAfterClicked = zza.zzc(parcel, header);
          break;
        case 23:
          isAutoCloseOverlay = zza.zzc(parcel, header);
          break;
        case 24:
          autoCloseOverlayEnable = zza.zzc(parcel, header);
          break;
        case 25:
          autoCloseOverlayBoolean = zza.zzc(parcel, header);
          break;
        case 26:
          autoImpressionWhenOnScreen = zza.zzc(parcel, header);
          break;
        case 28:
          // Nested objects are decoded with the nested type's own CREATOR and then cast to that
          // type.
          videoUrlParcel =
              (LargeParcelTeleporter) zza.zza(parcel, header, LargeParcelTeleporter.CREATOR);
          break;
        case 29:
          debugDialogString = zza.zzq(parcel, header);
          break;
        case 30:
          autoCloseStrings = zza.zzq(parcel, header);
          break;
        case 31:
          autoCloseFadeOut = zza.zzc(parcel, header);
          break;
        case 32:
          autoCloseCrossFadeOut = zza.zzc(parcel, header);
          break;
        case 33:
          rewardItemParcel =
              (RewardItemParcel) zza.zza(parcel, header, RewardItemParcel.CREATOR);
          break;
        case 34:
          noWeakRewardUrl = zza.zzae(parcel, header);
          break;
        case 35:
          passAllShowImpressionInErrorUrl = zza.zzae(parcel, header);
          break;
        case 36:
          autoImpressionClicksGmsg = zza.zzc(parcel, header);
          break;
        case 37:
          clickProtection =
              (AutoClickProtectionConfigurationParcel) zza.zza(parcel, header,
                  AutoClickProtectionConfigurationParcel.CREATOR);
          break;
        case 38:
          hasClickProtection = zza.zzc(parcel, header);
          break;
        case 39:
          loadAdWithClicksUrl = zza.zzq(parcel, header);
          break;
        case 40:
          autoCloseCustomViewUrl = zza.zzae(parcel, header);
          break;
        case 41:
          serverParameter = zza.zzq(parcel, header);
          break;
        case 42:
          autoCloseView = zza.zzc(parcel, header);
          break;
        case 43:
          videoUrlInCustomViewOn = zza.zzq(parcel, header);
          break;
        default:
          // Ids with no case here, including 16, 17, 20 and 27, go to zza.zzb with their header
          // rather than ending the loop.
          zza.zzb(parcel, header);
          break;
      }
    }
    // The loop exits only once dataPosition is at least lvl, so this catches a last field whose
    // read ran past the object's end; the exception carries the parcel.
    if (parcel.dataPosition() != lvl) {
      throw new zza.zza(ParcelMessages.format(37, "Overread allowed size end=", lvl), parcel);
    }
    // Arguments follow the constructor's order, which is ascending id order; for example,
    // restSpendSec (id 7) sits between impressionUrlList (id 6) and isInterstitial (id 8).
    return new AdResponseParcel(versionCode, str1, str2, redirectUrlList, statusCode, impressionUrlList,
        restSpendSec, isInterstitial, allocationId, clickUrlList, fetchedTimestamp, orientation,
        mediationData, mediationAllocationId, gWebViewContent, isRenderInActivity, htmlContent,
        str3, noLoadAdAfterClicked, isAutoCloseOverlay, autoCloseOverlayEnable,
        autoCloseOverlayBoolean, autoImpressionWhenOnScreen, videoUrlParcel, debugDialogString,
        autoCloseStrings, autoCloseFadeOut, autoCloseCrossFadeOut, rewardItemParcel,
        noWeakRewardUrl, passAllShowImpressionInErrorUrl, autoImpressionClicksGmsg,
        clickProtection, hasClickProtection, loadAdWithClicksUrl, autoCloseCustomViewUrl,
        serverParameter, autoCloseView, videoUrlInCustomViewOn);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    return readAdResponseParcel(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns an all-null array of the requested size, used when arrays of this type are read.
    AdResponseParcel[] output = new AdResponseParcel[size];
    return output;
  }
}
