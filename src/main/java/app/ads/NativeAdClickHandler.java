/*
 * Handles an ad message by passing its asset name to the custom click listener registered for the
 * ad's template.
 */
package app.ads;

import android.os.RemoteException;

import app.formats.NativeCustomTemplateAd;

import java.util.HashMap;

public final class NativeAdClickHandler implements MessageHandler {
    public final NativeCustomTemplateAd ad;
    public final AdRequestParser parser;

    public NativeAdClickHandler(AdRequestParser parser, NativeCustomTemplateAd ad) {
        this.parser = parser;
        this.ad = ad;
    }

    @Override
    public final void onMessage(AdKey webView, HashMap params) {
        // If the message has no "asset" entry, this is null and null is passed on as the asset
        // name.
        String asset = (String) params.get("asset");
        NativeCustomTemplateAd ad = this.ad;
        try {
            AdRequestParser parser = this.parser;
            // The listener is looked up by the ad's custom template id on each message; when none
            // is registered the click is silently dropped.
            CustomClickListener customClickListener = parser.listenerRegistry.getCustomClickListener(ad.customTemplateId);
            if(customClickListener != null) {
                customClickListener.onCustomClick(ad, asset);
            }
        }
        catch(RemoteException e) {
            // A remote failure is logged with the asset name and not rethrown, so the caller's
            // message handling carries on.
            AdLog.i(new StringBuilder(com.google.ads.mediation.f_2.a(asset, 40)).append("Failed to call onCustomClick for asset ").append(asset).append(".").toString(), e);
        }
    }
}
