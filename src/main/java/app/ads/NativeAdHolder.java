/*
 * Wraps a NativeAdSource for NativeAdBase, reading its images and icon once in the constructor and
 * fetching the engine on each getEngine call. Every remote call catches RemoteException, logs it
 * and carries on, so images may be partial and icon or engine may be null.
 */
package app.ads;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.zzd;

import java.util.ArrayList;
import java.util.List;

import nativead.NativeAdBase;

@AdsInternal
public final class NativeAdHolder extends NativeAdBase {
	public final NativeAdSource adSource;
	public final ArrayList images;
	public final NativeImage icon;

	public NativeAdHolder(NativeAdSource adHolder) {
		this.images = new ArrayList<>();
		this.adSource = adHolder;
		try {
			List images = adHolder.getImages();
			if (images != null) {
				for (Object image : images) {
					ImageAsset imageAsset = null;
					// Entries that are not IBinders, or that asInterface turns into null, are
					// skipped silently rather than logged.
					if (image instanceof IBinder) { 
						imageAsset = ImageAsset.IconStub.asInterface((IBinder) image); 
					}
					if (imageAsset != null) {
						this.images.add(new NativeImage(imageAsset));
					}
				}
			}
		} catch (RemoteException e) {
			AdLog.e("Failed to get image.", e);
		}
		NativeImage icon2 = null;
		try {
			ImageAsset icon;
			icon = this.adSource.getIcon();
			if (icon != null) {
				icon2 = new NativeImage(icon);
			}
		} catch (RemoteException e) {
			AdLog.e("Failed to get icon.", e);
		}
		this.icon = icon2;
	}
	
	@Override
	public final Object getEngine() {
		zzd nativeAd = null;
		try {
			nativeAd = this.adSource.getNativeAdEngine();
		} catch (RemoteException e) {
			AdLog.e("Failed to retrieve native ad engine.", e);
		}
		return nativeAd;
	}

}
