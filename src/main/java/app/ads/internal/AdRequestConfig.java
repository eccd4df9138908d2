/*
 * Holds an editable copy of an AdRequestParcel's fields. The constructor reads them in,
 * clearLocation and setCustomTargeting change the only two non-final fields, and build packs the
 * current values into a new parcel. Lists and bundles are shared by reference with the source
 * parcel, not cloned.
 */
package app.ads.internal;

import android.location.Location;
import android.os.Bundle;

import app.ads.KeepName;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.SearchAdRequestParcel;

import java.util.List;

@KeepName
public final class AdRequestConfig {
    public final Bundle additionalExtras;
    public final Bundle extras;
    public final List<String> exclusions;
    public final long birthdayMillis;
    public final String contentUrl;
    public final int contentRating;
    public final int gender;
    public final String adString;
    public final String requestId;
    public final String requestCorrelation;
    public final boolean manualImpressionsEnabled;
    public final boolean testDevice;
    public final SearchAdRequestParcel searchRequest;
    public Bundle customTargeting;
    public final List<String> keywords;
    public Location location;

    /**
     * Reads parcel fields e through t into the named fields; fields d and u are not copied.
     */
    public AdRequestConfig(AdRequestParcel adRequestParcel) {
        this.birthdayMillis = adRequestParcel.e;
        this.gender = adRequestParcel.g;
        this.keywords = adRequestParcel.h;
        this.testDevice = adRequestParcel.i;
        this.contentRating = adRequestParcel.j;
        this.manualImpressionsEnabled = adRequestParcel.k;
        this.contentUrl = adRequestParcel.l;
        this.searchRequest = adRequestParcel.m;
        this.location = adRequestParcel.n;
        this.requestId = adRequestParcel.o;
        this.customTargeting = adRequestParcel.p;
        this.additionalExtras = adRequestParcel.q;
        this.extras = adRequestParcel.f;
        this.exclusions = adRequestParcel.r;
        this.adString = adRequestParcel.s;
        this.requestCorrelation = adRequestParcel.t;
    }

    /**
     * After this, a later build passes no location.
     */
    public final void clearLocation() {
        this.location = null;
    }

    public final void setCustomTargeting(Bundle bundle) {
        this.customTargeting = bundle;
    }

    /**
     * The first argument is fixed at 7 and the last flag at false, whatever the source parcel
     * held. The other arguments follow the parcel's field order e to t, with extras (field f) in
     * third position.
     */
    public final AdRequestParcel build() {
        return new AdRequestParcel(7, this.birthdayMillis, this.extras, this.gender, this.keywords, this.testDevice, this.contentRating, this.manualImpressionsEnabled, this.contentUrl, this.searchRequest, this.location, this.requestId, this.customTargeting, this.additionalExtras, this.exclusions, this.adString, this.requestCorrelation, false);
    }
}
