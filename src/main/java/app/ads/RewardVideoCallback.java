/*
 * Receives reward-video callbacks from mediation and routes them to three listeners. The fixed
 * video listener handles open, start, reward, click, close and leave-application events. The
 * reward listener gets load results, and the mediation listener is driven on initialization and
 * close. Start and reward events report the current ad's tracking URLs through the shared reporter
 * before the listener is notified. Each path does nothing while its listener is null.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.reward.mediation.client.RewardItemParcel;
import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;

import java.util.List;

import app.nativeads.AdManager;
import app.nativeads.AdViewController;
import manager.BaseAdManager;
import reward.RewardedAdListener;

@KeepName
public final class RewardVideoCallback extends mediation.MediationRewardListener.Stub
{

    /**
     * Must be an AdListenerImpl, because every use casts it to that type, and any other
     * implementation fails there with ClassCastException.
     */
    public final VideoListener videoListener;
    /**
     * Null until setRewardListener is called, so load results reaching this callback before then
     * are dropped.
     */
    public RewardListener rewardListener;
    public MediationListener mediationListener;

    public RewardVideoCallback(VideoListener videolistener)
    {
        rewardListener = null;
        mediationListener = null;
        videoListener = videolistener;
    }

    public final void setRewardListener(RewardListener rewardlistener)
    {
        rewardListener = rewardlistener;
    }

    public final void setMediationListener(MediationListener mediationlistener)
    {
        mediationListener = mediationlistener;
    }

    @Override
    public final void onAdFailedToLoad(zzd zzd, int i)
    {
        // Only the error code is passed on; the wrapper argument is not forwarded.
        if(rewardListener != null)
        {
            zze.zzad(zzd);
            rewardListener.onAdFailedToLoad(i);
        }
    }

    @Override
    public final void onAdLoaded(zzd zzd)
    {
        // The listener receives the class name of the object that zze.zzad returns for the
        // wrapper, not the object itself.
        if(rewardListener != null)
            rewardListener.onAdLoaded(zze.zzad(zzd).getClass().getName());
    }

    @Override
    public final void onAdOpened(zzd zzd)
    {
        if(videoListener != null)
            ((AdListenerImpl)videoListener).onAdOpened();
    }

    @Override
    public final void onVideoStarted(zzd zzd)
    {
        VideoListener videolistener = videoListener;
        if(videolistener != null)
        {
            BaseAdManager baseadmanager = (AdListenerImpl)videolistener;
            AdViewController adviewcontroller = baseadmanager.controller;
            // Tracking is skipped when no ad is current or it has no mediation info, but the app
            // listener below is still notified.
            if(adviewcontroller.currentAd != null && adviewcontroller.currentAd.mediationInfo != null)
            {
                AdReporter adreporter = AdManager.getAdReporter();
                Context context = adviewcontroller.context;
                String s = adviewcontroller.versionInfo.version;
                AdResponse adresponse = adviewcontroller.currentAd;
                String s1 = adviewcontroller.adUnitId;
                List<String> list = adresponse.mediationInfo.videoStartUrls;
                adreporter.reportUrls(context, s, adresponse, s1, false, list);
            }
            RewardedAdListener rewardedadlistener = baseadmanager.controller.rewardedAdListener;
            if(rewardedadlistener != null)
            {
                // A RemoteException from the app's listener is logged and swallowed, so the start
                // event still finishes normally.
                try
                {
                    rewardedadlistener.onVideoStarted();
                }
                catch(RemoteException remoteexception)
                {
                    AdLog.warn("Could not call RewardedVideoAdListener.onVideoStarted().", remoteexception);
                }
            }
        }
    }

    @Override
    public final void onRewarded(zzd zzd, RewardItemParcel rewarditemparcel)
    {
        VideoListener videolistener = videoListener;
        if(videolistener != null)
        {
            BaseAdManager baseadmanager = (AdListenerImpl)videolistener;
            AdViewController adviewcontroller = baseadmanager.controller;
            // Reward tracking URLs follow the same rule as video-start URLs: they are sent only
            // when the current ad has mediation info.
            if(adviewcontroller.currentAd != null && adviewcontroller.currentAd.mediationInfo != null)
            {
                AdReporter adreporter = AdManager.getAdReporter();
                Context context = adviewcontroller.context;
                String s = adviewcontroller.versionInfo.version;
                AdResponse adresponse = adviewcontroller.currentAd;
                String s1 = adviewcontroller.adUnitId;
                List<String> list = adresponse.mediationInfo.rewardUrls;
                adreporter.reportUrls(context, s, adresponse, s1, false, list);
            }
            // The reward configured on the ad response replaces the adapter's reward
            if(adviewcontroller.currentAd != null)
            {
                RewardInfo rewardinfo = adviewcontroller.currentAd.rewardInfo;
                // With rewardInfo type "coins" and amount 5, the item becomes ("coins", 1, 5); a
                // null or empty type keeps the adapter's parcel.
                if(rewardinfo != null && !TextUtils.isEmpty(rewardinfo.type))
                    rewarditemparcel = new RewardItemParcel(adviewcontroller.currentAd.rewardInfo.type, 1, adviewcontroller.currentAd.rewardInfo.amount);
            }
            // Runs even when no ad is current, and in that case the adapter's reward passes
            // through unchanged.
            baseadmanager.onRewarded(rewarditemparcel);
        }
    }

    public final void notifyAdLeftApplication()
    {
        if(videoListener != null)
            ((AdListenerImpl)videoListener).onAdLeftApplication();
    }

    @Override
    public final void onInitializationSucceeded(zzd zzd)
    {
        if(mediationListener != null)
        {
            MediationAdapter mediationadapter = (MediationAdapter)mediationListener;
            // Once initialization succeeds, the adapter loads using the request parcel and ad unit
            // id it already holds.
            mediationadapter.loadAdapter(mediationadapter.requestInfo.params.requestParcel, mediationadapter.adapterInfo.adUnitId);
        }
    }

    public final void notifyMediationClosed()
    {
        // Closes the mediation adapter with code 0.
        if(mediationListener != null)
            ((MediationAdapter)mediationListener).close(0);
    }

    @Override
    public final void onAdClicked(zzd zzd)
    {
        if(videoListener != null)
        {
            AdListenerImpl adlistenerimpl = (AdListenerImpl)videoListener;
            // The click is reported for the current ad before the listener's onAdClicked runs.
            adlistenerimpl.reportClick(adlistenerimpl.controller.currentAd, false);
            adlistenerimpl.onAdClicked();
        }
    }

    @Override
    public final void onAdClosed(zzd zzd)
    {
        if(videoListener != null)
            ((AdListenerImpl)videoListener).onAdClosed();
    }
}
