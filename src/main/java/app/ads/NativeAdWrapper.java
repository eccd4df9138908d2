/*
 * Exposes a native ad mapper's fields across a binder interface, unwrapping view handles that come
 * in and wrapping image assets that go out. Text, price, rating, extras and flags are read from
 * the mapper on every call. Images are copied into new WrappedImage objects on every call.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;

import java.util.ArrayList;
import java.util.List;

import images.WrappedImage;
import mediation.NativeAdMapper;
import nativead.AdAssets;

@KeepName
public final class NativeAdWrapper extends NativeAdMapperService.Stub {

  public final NativeAdMapper ad;

  public NativeAdWrapper(NativeAdMapper ad) {
    this.ad = ad;
  }

  @Override
  public void attachView(zzd wrappedView) {
    // The handle is unwrapped and cast to View before the mapper tracks it, so a handle wrapping
    // any other type fails with a ClassCastException.
    ad.trackView((View) zze.zzad(wrappedView));
  }

  @Override
  public String getHeadline() {
    return this.ad.headline;
  }

  @Override
  public String getBody() {
    return this.ad.body;
  }

  @Override
  public String getCallToAction() {
    return this.ad.callToAction;
  }

  @Override
  public ImageAsset getIcon() {
    AdAssets.Image icon = this.ad.icon;
    if (icon == null) {
      return null;
    } else {
      // A missing icon yields null rather than an empty wrapper.
      return new WrappedImage(icon.getDrawable(), icon.getUri(), icon.getScale());
    }
  }

  @Override
  public ArrayList getImages() {
    List<AdAssets.Image> images = this.ad.images;
    // A null image list returns null, while an empty list returns a new empty list.
    if (images != null) {
      ArrayList imagesList = new ArrayList();
      for (AdAssets.Image image : images) {
        imagesList.add(new WrappedImage(image.getDrawable(), image.getUri(), image.getScale()));
      }
      return imagesList;
    } else {
      return null;
    }
  }

  @Override
  public String getStore() {
    return ad.store;
  }

  @Override
  public String getPrice() {
    return ad.price;
  }

  @Override
  public double getStarRating() {
    // Returned as stored; no range check is made here.
    return ad.starRating;
  }

  @Override
  public void trackClick(zzd object) {
    // The view is unwrapped but not used.
    View view = (View) zze.zzad(object);
  }

  @Override
  public void untrackView(zzd object) {
    // The view is unwrapped but not used.
    View view = (View) zze.zzad(object);
  }

  @Override
  public void recordImpression() {
    // No action.
  }

  @Override
  public Bundle getExtras() {
    return ad.extras;
  }

  @Override
  public boolean isVideo() {
    return ad.video;
  }

  @Override
  public boolean isMuted() {
    return ad.muted;
  }

}
