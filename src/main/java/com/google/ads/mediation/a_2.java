/*
 * Mediation adapter that loads banner, interstitial, native and video interstitial ads for the ad
 * unit ID found under "pubid" in the server parameters, and reports their events to mediation
 * listeners. initialize must run before loadAd, because loadAd needs the stored application
 * context and video listener and otherwise only logs. Every format builds its request through
 * zza(Context, c5.a_2, Bundle, Bundle), which mixes in the extras bundle the subclass returns.
 * Nested listener classes pass ad events to the caller's listener, and nested mapper classes copy
 * native ad fields. onDestroy destroys the banner's remote service and drops the held ad objects.
 */
package com.google.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import app.ads.a8_2;
import app.ads.c3_2;
import app.ads.d3_2;
import app.ads.d6_2;
import app.ads.g6_2;
import app.ads.ic_2;
import app.ads.o2_2;
import app.ads.o9_2;
import app.ads.q2_2;
import app.ads.r2_2;
import app.ads.s2_2;
import app.ads.t2_2;

import c5.j_2;
import c5.k_2;
import c5.l_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel;

import java.util.Date;
import java.util.List;
import java.util.Set;

import app.ads5.i_2;

import app.ads.internal.b0;
import app.ads.internal.f0_2;
import app.ads.internal.g0_2;
import app.ads.internal.i0_2;
import app.ads.internal.m_2;
import app.ads.internal.n_2;
import app.ads.internal.s_2;

/**
 * Subclasses implement only zza(Bundle, Bundle), which supplies the network extras bundle; the ad
 * flows themselves are fixed here.
 */
@a8_2
public abstract class a_2 implements c5.c_2, c5.g_2, g5.a_2, ic_2 {
    
    /**
     * getAdUnitId and requestNativeAd both read the literal "pubid" instead of this constant, so a
     * change to the key has to be made in all three places.
     */
    public static final String AD_UNIT_ID_PARAMETER = "pubid";
    /**
     * Banner view from requestBannerAd; onPause, onResume and onDestroy do nothing while it is
     * null.
     */
    protected p4.f_2 zzfb;
    /**
     * Interstitial replaced on each requestInterstitialAd call; showInterstitial reads it
     * directly, so a request must come first.
     */
    protected i_2 zzfc;
    /**
     * Native ad loader from requestNativeAd; it is null when building the loader failed.
     */
    private p4.b_2 zzfd;
    /**
     * Application context saved by initialize; loadAd refuses to run while it is null.
     */
    private Context zzfe;
    /**
     * Video interstitial replaced on each loadAd call; it is cleared by zzfh.b() and by onDestroy.
     */
    private i_2 zzff;
    /**
     * Video listener from initialize; isInitialized reports true once this is non-null.
     */
    private g5.b_2 zzfg;
    /**
     * Listener installed on each video interstitial; it passes events to zzfg, which it casts to
     * a5.b_2.
     */
    final f5.a_2 zzfh = new f5.a_2() {
        // Passes the load error to the video listener unchanged.
        public final void a(final z4.d_2 adError) {
            final a_2 adapter = a_2.this;
            ((a5.b_2) a_2.zza(adapter)).g(adapter, adError);
        }
        
        // After notifying the listener, drops zzff, so a later showVideo needs a new loadAd first.
        public final void b() {
            final a_2 adapter = a_2.this;
            ((a5.b_2) a_2.zza(adapter)).a(adapter);
            a_2.zza(adapter, null);
        }
        
        public final void c() {
            final a_2 adapter = a_2.this;
            ((a5.b_2) a_2.zza(adapter)).h(adapter);
        }
    };

    // Accessor used by the anonymous listener above
    public static g5.b_2 zza(final a_2 adapter) {
        return adapter.zzfg;
    }

    /**
     * Subclasses may override this to read the ID from another place. Bundle.getString returns
     * null when the key is absent, and that null is then set as the unit ID.
     */
    public String getAdUnitId(final Bundle bundle) {
        return bundle.getString("pubid");
    }
    
    @Override
    public View getBannerView() {
        // Null before requestBannerAd and after onDestroy.
        return this.zzfb;
    }
    
    @Override
    public Bundle getInterstitialAdapterInfo() {
        final Bundle bundle = new Bundle();
        bundle.putInt("capabilities", 1);
        return bundle;
    }
    
    @Override
    public void initialize(final Context context, final c5.a_2 adRequest, final String userId, final g5.b_2 listener, final Bundle serverParameters, final Bundle mediationExtras) {
        // Only the application context is kept; loadAd builds the video interstitial and its
        // request from it.
        this.zzfe = context.getApplicationContext();
        this.zzfg = listener;
        ((a5.b_2) listener).f(this);
    }
    
    @Override
    public boolean isInitialized() {
        return this.zzfg != null;
    }
    
    @Override
    public void loadAd(final c5.a_2 adRequest, final Bundle serverParameters, final Bundle mediationExtras) {
        final Context appContext = this.zzfe;
        // Both fields come from initialize; without them the method logs and loads nothing.
        if (appContext != null && this.zzfg != null) {
            // A fresh i_2 on every call means g starts out null, so the set-once check below
            // passes on the new object.
            final u4.g_2 videoAd = (this.zzff = new i_2(appContext)).a;
            videoAd.i = true;
            final String adUnitId = this.getAdUnitId(serverParameters);
            if (videoAd.g != null) {
                throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
            }
            videoAd.g = adUnitId;
            final f5.a_2 videoListener = this.zzfh;
            final u4.g_2 videoManager = this.zzff.a;
            try {
                // The listener is stored on the manager before the service is checked, so it is
                // kept even when no service exists yet; when the service does exist, it gets a
                // wrapper, or null for a null listener.
                videoManager.h = videoListener;
                final i0_2 service = videoManager.f;
                if (service != null) {
                    service.X0(videoListener != null ? new z4.f_2(videoListener) : null);
                }
            }
            catch (RemoteException ex) {
                o9_2.i("Failed to set the AdListener.", ex);
            }
            // The request goes out only after the unit ID and listener are in place.
            this.zzff.a(this.zza(this.zzfe, adRequest, mediationExtras, serverParameters));
            return;
        }
        o9_2.a("AdMobAdapter.loadAd called before initialize.");
    }
    
    @Override
    public void onDestroy() {
        // Only the banner gets a remote destroy call; the interstitial, loader and video objects
        // are just dropped. zzfe and zzfg stay set, so isInitialized stays true.
        final p4.g_2 adView = this.zzfb;
        if (adView != null) {
            final u4.f_2 adManager = adView.d;
            try {
                final i0_2 service = adManager.h;
                if (service != null) {
                    service.destroy();
                }
            }
            catch (RemoteException ex) {
                o9_2.i("Failed to destroy AdView.", ex);
            }
            this.zzfb = null;
        }
        if (this.zzfc != null) {
            this.zzfc = null;
        }
        if (this.zzfd != null) {
            this.zzfd = null;
        }
        if (this.zzff != null) {
            this.zzff = null;
        }
    }
    
    @Override
    public void onPause() {
        // Pause reaches only the banner's remote service; the other formats are left alone.
        final p4.g_2 adView = this.zzfb;
        if (adView != null) {
            final u4.f_2 adManager = adView.d;
            try {
                final i0_2 service = adManager.h;
                if (service != null) {
                    service.n();
                }
            }
            catch (RemoteException ex) {
                o9_2.i("Failed to call pause.", ex);
            }
        }
    }
    
    @Override
    public void onResume() {
        final p4.g_2 adView = this.zzfb;
        if (adView != null) {
            final u4.f_2 adManager = adView.d;
            try {
                final i0_2 service = adManager.h;
                if (service != null) {
                    service.z();
                }
            }
            catch (RemoteException ex) {
                o9_2.i("Failed to call resume.", ex);
            }
        }
    }
    
    @Override
    public void requestBannerAd(final Context context, final c5.d_2 listener, final Bundle serverParameters, final p4.e_2 adSize, final c5.a_2 adRequest, final Bundle mediationExtras) {
        (this.zzfb = new p4.f_2(context)).setAdSize(new p4.e_2(adSize.a, adSize.b));
        this.zzfb.setAdUnitId(this.getAdUnitId(serverParameters));
        this.zzfb.setAdListener(new d_2(this, listener));
        final p4.g_2 adView = this.zzfb;
        final p4.c_2 request = this.zza(context, adRequest, mediationExtras, serverParameters);
        final u4.e_2 requestData = request.a;
        final u4.f_2 adManager = adView.d;
        try {
            // Creates the remote service on demand, so the load below has a service to call.
            if (adManager.h == null) {
                adManager.c();
            }
            final i0_2 service = adManager.h;
            final Context viewContext = adManager.j.getContext();
            // requestData.f is recorded on the manager only when the service's b0 call returns
            // true.
            if (service.b0(s_2.a(viewContext, requestData))) {
                adManager.a.d = requestData.f;
            }
        }
        catch (RemoteException ex) {
            o9_2.i("Failed to load ad.", ex);
        }
    }
    
    @Override
    public void requestInterstitialAd(final Context context, final c5.f_2 listener, final Bundle serverParameters, final c5.a_2 adRequest, final Bundle mediationExtras) {
        // Each request builds a new interstitial, so the set-once unit ID guard passes on it.
        final i_2 interstitial = this.zzfc = new i_2(context);
        final String adUnitId = this.getAdUnitId(serverParameters);
        final u4.g_2 interstitialManager = interstitial.a;
        if (interstitialManager.g != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
        }
        interstitialManager.g = adUnitId;
        // The same e_2 instance is registered as both the ad listener and the click listener
        // below.
        final e_2 adListener = new e_2(this, listener);
        final u4.g_2 listenerManager = this.zzfc.a;
        try {
            listenerManager.d = adListener;
            final i0_2 service = listenerManager.f;
            if (service != null) {
                service.T2(new n_2(adListener));
            }
        }
        catch (RemoteException ex) {
            o9_2.i("Failed to set the AdListener.", ex);
        }
        try {
            listenerManager.e = adListener;
            final i0_2 service = listenerManager.f;
            if (service != null) {
                service.Z1(new m_2(adListener));
            }
        }
        catch (RemoteException ex) {
            o9_2.i("Failed to set the AdClickListener.", ex);
        }
        // The load starts only after both listeners are set, so no early event is missed.
        this.zzfc.a(this.zza(context, adRequest, mediationExtras, serverParameters));
    }
    
    @Override
    public void requestNativeAd(final Context context, final c5.h_2 listener, final Bundle serverParameters, final l_2 nativeAdRequest, final Bundle mediationExtras) {
        final f_2 adListener = new f_2(this, listener);
        // This reads "pubid" directly instead of calling getAdUnitId, so an override of
        // getAdUnitId does not change the native unit ID.
        final p4.b_2.a_2 loaderBuilder = this.zza(context, serverParameters.getString("pubid"));
        final g0_2 builderService = loaderBuilder.b;
        try {
            builderService.g0(new n_2(adListener));
        }
        catch (RemoteException ex) {
            o9_2.i("Failed to set AdListener.", ex);
        }
        // The cast requires the request to be a g6_2; any other l_2 implementation throws
        // ClassCastException here.
        final g6_2 nativeRequest = (g6_2) nativeAdRequest;
        final NativeAdOptionsParcel optionsParcel = nativeRequest.g;
        p4.b_2 adLoader = null;
        final r4.b_2 adOptions;
        // Native options are sent only when the request carries an options parcel; its e, f and g
        // fields are copied through the builder into a new parcel.
        if (optionsParcel == null) {
            adOptions = null;
        }
        else {
            final r4.b_2.a_2 optionsBuilder = new r4.b_2.a_2();
            optionsBuilder.a = optionsParcel.e;
            optionsBuilder.b = optionsParcel.f;
            optionsBuilder.c = optionsParcel.g;
            adOptions = new r4.b_2(optionsBuilder);
        }
        if (adOptions != null) {
            try {
                builderService.C0(new NativeAdOptionsParcel(adOptions));
            }
            catch (RemoteException ex) {
                o9_2.i("Failed to specify native ad options", ex);
            }
        }
        final List<String> adTypes = nativeRequest.h;
        // An entry "2" registers the app install listener and "1" the content listener. Both may
        // be present, and a null list registers neither.
        if (adTypes != null && adTypes.contains("2")) {
            try {
                builderService.p0(new c3_2(adListener));
            }
            catch (RemoteException ex) {
                o9_2.i("Failed to add app install ad listener", ex);
            }
        }
        if (adTypes != null && adTypes.contains("1")) {
            try {
                builderService.H2(new d3_2(adListener));
            }
            catch (RemoteException ex) {
                o9_2.i("Failed to add content ad listener", ex);
            }
        }
        try {
            // If building throws, adLoader stays null; it is still stored in zzfd, and the method
            // returns before building a request.
            adLoader = new p4.b_2(loaderBuilder.a, builderService.o2());
        }
        catch (RemoteException ex) {
            o9_2.e("Failed to build AdLoader.", ex);
        }
        this.zzfd = adLoader;
        if (adLoader == null) {
            return;
        }
        // The native request is built with the same zza helper as the other formats, so it carries
        // the same extras.
        final p4.c_2 request = this.zza(context, nativeAdRequest, mediationExtras, serverParameters);
        final u4.e_2 requestData = request.a;
        try {
            final f0_2 loaderService = adLoader.c;
            final Context loaderContext = adLoader.b;
            loaderService.Z2(s_2.a(loaderContext, requestData));
        }
        catch (RemoteException ex) {
            o9_2.e("Failed to load ad.", ex);
        }
    }
    
    @Override
    public void showInterstitial() {
        // Same flow as showVideo, but on the interstitial from requestInterstitialAd.
        final u4.g_2 interstitialManager = this.zzfc.a;
        try {
            interstitialManager.b("show");
            interstitialManager.f.showInterstitial();
        }
        catch (RemoteException ex) {
            o9_2.i("Failed to show interstitial.", ex);
        }
    }
    
    @Override
    public void showVideo() {
        // Uses zzff, which loadAd sets and zzfh.b() clears.
        final u4.g_2 videoManager = this.zzff.a;
        try {
            videoManager.b("show");
            videoManager.f.showInterstitial();
        }
        catch (RemoteException ex) {
            o9_2.i("Failed to show interstitial.", ex);
        }
    }
    
    /**
     * Creates the native loader builder; requestNativeAd gets it through this method.
     */
    public p4.b_2.a_2 zza(final Context context, final String adUnitId) {
        return new p4.b_2.a_2(context, adUnitId);
    }
    
    /**
     * Copies the mediation request onto a new request builder; each optional field is copied only
     * when set, so the builder's defaults stay otherwise.
     */
    public p4.c_2 zza(final Context context, final c5.a_2 adRequest, final Bundle mediationExtras, final Bundle serverParameters) {
        final p4.c_2.a_2 builder = new p4.c_2.a_2();
        final Date date = adRequest.b();
        final u4.e_2.a_2 requestBuilder = builder.a;
        if (date != null) {
            requestBuilder.g = date;
        }
        final int gender = adRequest.g();
        // A gender of 0 leaves the builder's gender untouched.
        if (gender != 0) {
            requestBuilder.h = gender;
        }
        final Set<String> keywords = adRequest.d();
        if (keywords != null) {
            // Keywords are added to the builder's set; a null set adds none.
            for (final String keyword : keywords) {
                requestBuilder.a.add(keyword);
            }
        }
        final Location location = adRequest.f();
        if (location != null) {
            requestBuilder.i = location;
        }
        // A test request adds this device's ID to the set that the _emulatorLiveAds branch below
        // may trim.
        if (adRequest.c()) {
            b0.a();
            final String testDeviceId = b5.b_2.c(context);
            requestBuilder.d.add(testDeviceId);
        }
        // Three cases: -1 leaves j unset, 1 gives 1, and any other value (for example 0 or 2)
        // gives 0.
        if (adRequest.e() != -1) {
            requestBuilder.j = adRequest.e() != 1 ? 0 : 1;
        }
        requestBuilder.k = adRequest.a();
        // The subclass extras are filed under AdMobAdapter's class name in the builder's bundle b.
        final Bundle extras = this.zza(mediationExtras, serverParameters);
        final String name = AdMobAdapter.class.getName();
        requestBuilder.b.putBundle(name, extras);
        // When the extras carry _emulatorLiveAds as true, the p4.c_2.b entry is removed from the
        // set that test device IDs go into.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && extras.getBoolean("_emulatorLiveAds")) {
            final String entry = p4.c_2.b;
            requestBuilder.d.remove(entry);
        }
        return new p4.c_2(builder);
    }

    // Stores the video interstitial on the adapter and returns it
    public static i_2 zza(final a_2 adapter, final i_2 videoAd) {
        adapter.zzff = videoAd;
        return videoAd;
    }
    
    /**
     * The result is stored in every request and read with getBoolean, so it must not be null.
     */
    public abstract Bundle zza(final Bundle mediationExtras, final Bundle serverParameters);
    
    /**
     * Mapper for a content native ad. It copies headline, body, image and call to action from the
     * remote ad into the k_2 fields, and keeps the ad itself in j for binding. Failed headline,
     * body and call-to-action reads are logged and give null.
     */
    public static final class c_2 extends k_2
    {
        public final r4.e_2 j;
        
        public c_2(final t2_2 contentAd) {
            super();
            final s2_2 ad = contentAd.a;
            this.j = contentAd;
            String attribution = null;
            String headline;
            try {
                headline = ad.c();
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get headline.", ex);
                headline = null;
            }
            this.d = headline;
            this.e = contentAd.b;
            String body;
            try {
                body = ad.e();
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get body.", ex);
                body = null;
            }
            this.f = body;
            final o2_2 image = contentAd.c;
            // A null image leaves g at its inherited value.
            if (image != null) {
                this.g = image;
            }
            String callToAction;
            try {
                callToAction = ad.f();
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get call to action.", ex);
                callToAction = null;
            }
            this.h = callToAction.toString();
            try {
                attribution = app.category.K();
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get attribution.", ex);
            }
            this.i = attribution;
            this.a = true;
            this.b = true;
        }
        
        /**
         * Binds the ad only when the view is an r4.c_2; other views are left unchanged.
         */
        @Override
        public final void a(final View view) {
            if (view instanceof r4.c_2) {
                ((r4.c_2) view).setNativeAd(this.j);
            }
        }
    }
    
    /**
     * Mapper for an app install native ad. It copies headline, body, icon, call to action, rating,
     * store and price into the j_2 fields, and keeps the ad in l for binding.
     */
    public static final class b_2 extends j_2
    {
        public final r4.d_2 l;
        
        public b_2(final r2_2 appInstallAd) {
            super();
            final q2_2 ad = appInstallAd.a;
            this.l = appInstallAd;
            String price = null;
            String headline;
            try {
                headline = ad.c();
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get headline.", ex);
                headline = null;
            }
            this.d = headline;
            this.e = appInstallAd.b;
            String body;
            try {
                body = ad.e();
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get body.", ex);
                body = null;
            }
            this.f = body;
            this.g = appInstallAd.c;
            String callToAction;
            try {
                callToAction = ad.f();
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get call to action.", ex);
                callToAction = null;
            }
            this.h = callToAction.toString();
            // A rating of -1 means none is set
            Double starRating;
            try {
                final double rating = ad.q();
                if (rating != -1.0) {
                    starRating = rating;
                }
                else {
                    starRating = null;
                }
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get star rating.", ex);
                starRating = null;
            }
            // The rating is read twice. The first read only decides whether i is set, and the
            // second supplies the value, so i is left alone when the rating is -1 or the read
            // fails.
            if (starRating != null) {
                Double rereadRating;
                try {
                    final double rating = ad.q();
                    if (rating != -1.0) {
                        rereadRating = rating;
                    }
                    else {
                        rereadRating = null;
                    }
                }
                catch (RemoteException ex) {
                    o9_2.e("Failed to get star rating.", ex);
                    rereadRating = null;
                }
                this.i = rereadRating;
            }
            String store;
            try {
                store = app.category.N();
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get store", ex);
                store = null;
            }
            // Same two-step read as the rating: j is set only when the first store read gives
            // non-null.
            if (store != null) {
                String rereadStore;
                try {
                    rereadStore = app.category.N();
                }
                catch (RemoteException ex) {
                    o9_2.e("Failed to get store", ex);
                    rereadStore = null;
                }
                this.j = rereadStore.toString();
            }
            String priceCheck;
            try {
                priceCheck = app.category.E();
            }
            catch (RemoteException ex) {
                o9_2.e("Failed to get price.", ex);
                priceCheck = null;
            }
            // Price follows the same two-step pattern, setting k only when the first read gives
            // non-null.
            if (priceCheck != null) {
                try {
                    price = app.category.E();
                }
                catch (RemoteException ex) {
                    o9_2.e("Failed to get price.", ex);
                }
                this.k = price.toString();
            }
            this.a = true;
            this.b = true;
        }
        
        @Override
        public final void a(final View view) {
            if (view instanceof r4.c_2) {
                ((r4.c_2) view).setNativeAd(this.l);
            }
        }
    }
    
    /**
     * Listener for native loads that passes each callback to the caller's listener, cast to d6_2;
     * d() passes nothing on.
     */
    public static final class f_2 extends p4.a_2 implements r4.d_2.a_2, r4.e_2.a_2, u4.a_2
    {
        public final c5.h_2 d;
        
        public f_2(final a_2 adapter, final c5.h_2 listener) {
            this.d = listener;
        }
        
        @Override
        public final void a() {
            ((d6_2) this.d).f();
        }
        
        @Override
        public final void b(final int errorCode) {
            ((d6_2) this.d).i(errorCode);
        }
        
        @Override
        public final void c() {
            ((d6_2) this.d).l();
        }
        
        @Override
        public final void d() {
        }
        
        @Override
        public final void e() {
            ((d6_2) this.d).r();
        }
        
        @Override
        public final void k() {
            ((d6_2) this.d).c();
        }
    }
    
    /**
     * Listener for interstitials that passes each of its six callbacks to a separate d6_2 method
     * on the caller's listener.
     */
    public static final class e_2 extends p4.a_2 implements u4.a_2
    {
        public final c5.f_2 d;
        
        public e_2(final a_2 adapter, final c5.f_2 listener) {
            this.d = listener;
        }
        
        @Override
        public final void a() {
            ((d6_2) this.d).e();
        }
        
        @Override
        public final void b(final int errorCode) {
            ((d6_2) this.d).h(errorCode);
        }
        
        @Override
        public final void c() {
            ((d6_2) this.d).k();
        }
        
        @Override
        public final void d() {
            ((d6_2) this.d).o();
        }
        
        @Override
        public final void e() {
            ((d6_2) this.d).q();
        }
        
        @Override
        public final void k() {
            ((d6_2) this.d).b();
        }
    }
    
    /**
     * Listener for banners, set by requestBannerAd; each callback goes to its own d6_2 method.
     */
    public static final class d_2 extends p4.a_2 implements u4.a_2
    {
        public final c5.d_2 d;
        
        public d_2(final a_2 adapter, final c5.d_2 listener) {
            this.d = listener;
        }
        
        @Override
        public final void a() {
            ((d6_2) this.d).d();
        }
        
        @Override
        public final void b(final int errorCode) {
            ((d6_2) this.d).g(errorCode);
        }
        
        @Override
        public final void c() {
            ((d6_2) this.d).j();
        }
        
        @Override
        public final void d() {
            ((d6_2) this.d).m();
        }
        
        @Override
        public final void e() {
            ((d6_2) this.d).p();
        }
        
        @Override
        public final void k() {
            ((d6_2) this.d).a();
        }
    }
}
