/*
 * Exposes an AdHolder's native ad through the NativeAdStub interface. Text, flags and extras are
 * returned straight from the holder, and image assets are converted into AdImage objects built
 * from each asset's drawable, URI and scale. The view-taking methods unwrap the passed container
 * to a View, and only registerView hands that View on to the ad.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;

import java.util.ArrayList;
import java.util.List;

import formats.NativeAdBase;
import images.AdImage;
import nativeads.AdHolder;

@KeepName
public final class NativeAdAdapter extends NativeAdStub.Stub {
    public final AdHolder ad;

    public NativeAdAdapter(AdHolder adHolder) {
        this.ad = adHolder;
    }

    @Override
    public final void registerView(zzd container) {
        // Extract view from zzd container
        View view = (View) zze.zzad(container);
        // The container must wrap a View; anything else fails the cast with ClassCastException.
        ad.registerView(view);
    }

    @Override
    public final boolean isVideo() {
        return this.ad.video;
    }

    @Override
    public final String getHeadline() {
        return ad.headline;
    }

    @Override
    public final boolean hasVideoControls() {
        return this.ad.videoControls;
    }

    @Override
    public final void trackImpression(zzd container) {
        View view = (View) zze.zzad(container);
        ad.getClass();
    }

    @Override
    public final Image getImage() {
        NativeAdBase.ImageAsset asset = ad.image;
        Image ret = null;
        // Returns null, not an empty image, when the ad has no main image asset.
        if (asset != null) {
            ret = new AdImage(asset.getDrawable(), asset.getUri(), asset.getScale());
        }
        return ret;
    }

    @Override
    public final String getBody() {
        return ad.body;
    }

    @Override
    public final String getCallToAction() {
        return ad.callToAction;
    }

    @Override
    public final void recordClick() {
        ad.getClass();
    }

    @Override
    public final String getAdvertiser() {
        return ad.advertiser;
    }

    @Override
    public final ArrayList getImages() {
        List<NativeAdBase.ImageAsset> list = this.ad.images;
        ArrayList ret = null;

        // A null images list yields null rather than an empty list, while a non-null empty list
        // yields an empty ArrayList; order of the assets is kept.
        if (list != null) {
            ArrayList<AdImage> listToReturn = new ArrayList<>();
            for (NativeAdBase.ImageAsset object : list) {
                listToReturn.add(new AdImage(object.getDrawable(), object.getUri(), object.getScale()));
            }
            ret = listToReturn;
        }
        return ret;
    }

    @Override
    public final Bundle getExtras() {
        return ad.extras;
    }

    @Override
    public final void unregisterView(zzd container) {
        View view = (View) zze.zzad(container);
        ad.getClass();
    }
}
