/*
 * Holds native ad request settings passed to the constructor and exposes them through
 * NativeAdSettings getters. Nothing is validated or copied: each field keeps the exact reference
 * or value passed in.
 */
package app.ads;

import android.location.Location;

import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel;

import mediation.NativeAdSettings;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@AdsClass
public final class NativeAdConfig implements NativeAdSettings {
    public final Date birthday;
    public final int gender;
    public final Set<String> keywords;
    public final Location location;
    public final boolean manualTargeting;
    public final NativeAdOptionsParcel nativeOptions;
    public final boolean designedForFamilies;
    public final List<String> templateIds;
    public final int adChoicesPlacement;

    /**
     * Parameters arrive in a different order from the fields, so each assignment is matched by
     * name.
     */
    public NativeAdConfig(Date birthday, int gender, HashSet<String> keywords, Location location, boolean isTestDevice, int adChoicesPlacement, NativeAdOptionsParcel nativeAdOptions, List<String> templateIds, boolean isDesignedForFamilies) {
        this.birthday = birthday;
        this.gender = gender;
        // The HashSet is kept by reference, so later changes by the caller show through
        // getKeywords.
        this.keywords = keywords;
        this.location = location;
        // isManualTargeting returns whatever was passed as isTestDevice.
        this.manualTargeting = isTestDevice;
        this.adChoicesPlacement = adChoicesPlacement;
        this.nativeOptions = nativeAdOptions;
        this.templateIds = templateIds;
        this.designedForFamilies = isDesignedForFamilies;
    }

    @Override
    public final Date getBirthday() {
        return this.birthday;
    }

    @Override
    public final int getGender() {
        return this.gender;
    }

    @Override
    public final Set<String> getKeywords() {
        return this.keywords;
    }

    @Override
    public final Location getLocation() {
        return this.location;
    }

    @Override
    public final boolean isManualTargeting() {
        return this.manualTargeting;
    }

    @Override
    public final int getAdChoicesPlacement() {
        return this.adChoicesPlacement;
    }

    @Override
    public final boolean isDesignedForFamilies() {
        return this.designedForFamilies;
    }
}
