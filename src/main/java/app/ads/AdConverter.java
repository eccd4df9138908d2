/*
 * Converts values between ad formats through stateless static helpers: a status-code remap, a size
 * lookup over six presets with a custom fallback, and building a b_2 from a request parcel.
 */
package app.ads;

import com.google.ads.mediation.b_2;
import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;

import java.util.Date;
import java.util.HashSet;

import legacy.LegacyAdSize;
import sizing.AdDimensions;

@AdsInternal
public final class AdConverter {
    /**
     * Maps 1 to 1, 2 to 3, 3 to 2 and any other nonzero code to 0, while 0 raises
     * NullPointerException through throw null. Example: 2 hits case 1 and returns 3.
     */
    public static int mapStatus(int mappedCode) {
        if (mappedCode != 0) {
            switch (mappedCode - 1) {
                case 0:
                    return 1;
                case 1:
                    return 3;
                case 2:
                    return 2;
                default:
                    return 0;
            }
        } else {
            throw null;
        }
    }

    /**
     * The first preset whose width and height equal the parcel's i and f wins; otherwise a new
     * size is built from e, i and f.
     */
    public static LegacyAdSize findAdSize(AdSizeParcel adSizeParcel) {
        LegacyAdSize[] baseSizes = {LegacyAdSize.PRESET_1, LegacyAdSize.PRESET_2, LegacyAdSize.PRESET_3,
                LegacyAdSize.PRESET_4, LegacyAdSize.PRESET_5, LegacyAdSize.PRESET_6};
        for (int i = 0; i < 6; i++) {
            AdDimensions dimensions = baseSizes[i].size;
            if (dimensions.width == adSizeParcel.i && dimensions.height == adSizeParcel.f) {
                return baseSizes[i];
            }
        }
        return new LegacyAdSize(new AdDimensions(adSizeParcel.e, adSizeParcel.i, adSizeParcel.f));
    }

    public static b_2 createMediationAdapter(AdRequestParcel adRequestParcel) {
        if (adRequestParcel.h != null) {
            new HashSet(adRequestParcel.h);
        }
        new Date(adRequestParcel.e);
        return new b_2();
    }
}
