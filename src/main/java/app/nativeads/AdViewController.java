/*
 * Drives one ad view. It owns the AdViewSwitcher that hosts the ad, the current AdResponse and the
 * tracking that follows the view on screen. The constructor first merges signal strings into the
 * shared signal parameters. It then builds the switcher only when neither the h nor the l flag of
 * the size parcel is set, and starts a SignalCollector bound to this controller. Layout and scroll
 * callbacks from the view tree both land in updateVisibility, which forwards the ad's screen
 * position in dp to the overlay and its popup and notes clipped edges.
 */
package app.nativeads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ViewSwitcher;

import app.ads.AdDisplayConfig;
import app.ads.AdFlags;
import app.ads.AdLoadTask;
import app.ads.AdOverlay;
import app.ads.AdResponse;
import app.ads.AdSignals;
import app.ads.AdStateBundle;
import app.ads.AdWebView;
import app.ads.AppInstallListener;
import app.ads.AttachTracker;
import app.ads.ContentInfoListener;
import app.ads.CustomClickListener;
import app.ads.CustomTemplateListener;
import app.ads.GestureTracker;
import app.ads.ImpressionTracker;
import app.ads.KeepName;
import app.ads.OverlayPopup;
import app.ads.PlayStorePurchaseListener;
import app.ads.RemoteAdListener;
import app.ads.RenderTask;
import app.ads.SignalExtra;
import app.ads.SignalParams;
import app.ads.SignalProvider;
import app.ads.Throttle;
import app.ads.internal.AdListener;
import app.ads.internal.AdLoadCallback;
import app.ads.internal.AdsProvider;
import app.ads.internal.CorrelationIdProvider;
import app.ads.internal.MediationListener;
import collections.ListenerMap;
import request.AdRequestHelper;
import settings.RequestSettings;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.client.VideoOptionsParcel;
import com.google.android.gms.ads.internal.formats.NativeAdOptionsParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

@KeepName
public final class AdViewController implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener {
    /**
     * A ViewSwitcher that hosts the ad views, passes each intercepted touch to a GestureTracker,
     * and starts or stops its AttachTracker with window attachment. The tracker starts only once
     * both ready and attached are true, whichever comes last.
     */
    public static final class AdViewSwitcher extends ViewSwitcher {
        public final AttachTracker attachTracker;
        public final GestureTracker gestureDetector;

        public AdViewSwitcher(Context context, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener,
                           ViewTreeObserver.OnScrollChangedListener scrollListener) {
            super(context);
            gestureDetector = new GestureTracker(context);
            // Only an Activity context is handed to the tracker; any other context gives it null.
            if (context instanceof Activity) {
                attachTracker = new AttachTracker((Activity) context, this, globalLayoutListener, scrollListener);
            } else {
                attachTracker = new AttachTracker(null, this, globalLayoutListener, scrollListener);
            }
            // ready is set last, so the tracker starts here only if attached was already true;
            // otherwise onAttachedToWindow starts it.
            attachTracker.ready = true;
            if (attachTracker.attached) {
                attachTracker.start();
            }
        }

        @Override
        public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (attachTracker != null) {
                attachTracker.attached = true;
                if (attachTracker.ready) {
                    attachTracker.start();
                }
            }
        }

        @Override
        public final void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (attachTracker != null) {
                attachTracker.attached = false;
                // Each detach stops the tracker. Because ready stays true, the next
                // onAttachedToWindow starts it again.
                attachTracker.stop();
            }
        }

        @Override
        public final boolean onInterceptTouchEvent(MotionEvent event) {
            // Returning false only observes the touch, so the event still reaches the child views.
            gestureDetector.track(event);
            return false;
        }

        @Override
        public final void removeAllViews() {
            // AdWebView children are collected first and destroyed only after super.removeAllViews
            // has detached them, so no destroyed web view is left in the hierarchy.
            final ArrayList executionList = new ArrayList();
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView != null && childView instanceof AdWebView) {
                    executionList.add((AdWebView) childView);
                }
            }
            super.removeAllViews();
            Iterator it = executionList.iterator();
            while (it.hasNext()) {
                ((AdWebView) it.next()).destroy();
            }
        }
    }
    public final String requestId;
    public final AdViewSwitcher adView;
    public final Throttle refreshThrottle;
    public AdSizeParcel adSize;
    public String adUnitId;
    public final Context context;
    public final VersionInfoParcel versionInfo;

    public AdStateBundle currentAdState = null;
    public View anchorView = null;
    /**
     * isVisible and cancelLoads compare this with 0, which is also the value of View.VISIBLE.
     */
    public int visibility = 0;
    public boolean isLoading = false;
    public boolean isDestroyed = false;
    public final SignalProvider signalsProvider;

    public AdResponse currentAd;

    public HashSet<ImpressionTracker> impressionTrackers = null;
    /**
     * The last screen position sent to the overlay, in dp. Starting at -1 means the first measured
     * position is forwarded unless it is exactly (-1, -1).
     */
    public int lastX = -1;
    public int lastY = -1;
    /**
     * These two flags start true, and updateVisibility only clears them, when an edge of the ad
     * view is cut off relative to the content view.
     */
    public boolean topVisible = true;
    public boolean bottomVisible = true;
    public boolean scrolled = false;
    public AdResponse.AdLoaderListener adLoaderListener;
    public MediationListener
            mediationListener;
    public AdListener adListenerProxy;
    public CorrelationIdProvider requestOptions;
    public PlayStorePurchaseListener mediaConfig;
    public AdLoadCallback adLoadCallback;
    public AppInstallListener appInstallListener;
    public ListenerMap<String, CustomTemplateListener> customTemplateListeners;
    public ContentInfoListener contentInfoListener;
    public ListenerMap<String, CustomClickListener> customClickListeners;
    public RenderTask pendingRender;
    public AdLoadTask pendingLoad = null;
    public RequestSettings requestSettings;
    public AdDisplayConfig adDisplayConfig;
    public AdRequestHelper adRequestHelper;
    public RemoteAdListener unitListener;
    public List<String> assetKeys;
    public NativeAdOptionsParcel nativeOptions;
    public VideoOptionsParcel videoOptions;
    public ImpressionTracker impressionTracker;

    public AdViewController(Context context, AdSizeParcel adSizeParcel, String adUnitId, VersionInfoParcel versionInfoParcel) {
        AdFlags.initialize(context);

        // Runs only when signal parameters exist. Strings from collectStrings, non-null extra
        // values and versionInfoParcel.f as decimal text (when nonzero) are joined with commas
        // under key "e". For example, collected ["x"], one extra "y" and f 7 give "x,y,7". With
        // nothing collected, the key is left untouched.
        if (AdManager.getState().getSignalParams() != null) {
            AdSignals signals = AdManager.getServices().signals;
            ArrayList<String> adTypeStrings = signals.collectStrings();
            Iterator it = signals.extras.iterator();
            while (it.hasNext()) {
                String str = (String) ((SignalExtra) it.next()).getValue();
                if (str != null) {
                    adTypeStrings.add(str);
                }
            }
            if (versionInfoParcel.f != 0) {
                adTypeStrings.add(Integer.toString(versionInfoParcel.f));
            }
            SignalParams params = AdManager.getState().getSignalParams();
            if (!adTypeStrings.isEmpty()) {
                params.params.put("e", TextUtils.join(",", adTypeStrings));
            }
        }
        requestId = UUID.randomUUID().toString();
        // When h or l is set on the size parcel no switcher is created, so adView may be null;
        // updateVisibility checks for that.
        if (adSizeParcel.h || adSizeParcel.l) {
            adView = null;
        } else {
            adView = new AdViewSwitcher(context, this, this);
            adView.setMinimumWidth(adSizeParcel.j);
            adView.setMinimumHeight(adSizeParcel.g);
            // 4 is View.INVISIBLE: the view keeps its minimum size in layout but shows nothing
            // yet.
            adView.setVisibility(4);
        }
        adSize = adSizeParcel;
        this.adUnitId = adUnitId;
        this.context = context;
        versionInfo = versionInfoParcel;
        // Must stay after context and versionInfo are assigned, because SignalCollector reads both
        // from this controller, possibly synchronously inside its own constructor.
        signalsProvider = new SignalProvider(new SignalCollector(this));
        refreshThrottle = new Throttle(200L);
        customClickListeners = new ListenerMap<>();
    }

    public final boolean isVisible() {
        return visibility == 0;
    }

    /**
     * Copies the ad's width, height and delay into impressionTracker, then stamps the time under
     * the tracker's lock. impressionTracker must be set before this call, since it is used even
     * when there is no current ad.
     */
    public final void updateImpressionState() {
        if (currentAd != null) {
            impressionTracker.setWidth(currentAd.width);
            impressionTracker.setHeight(currentAd.height);
            impressionTracker.setDelay(currentAd.delayMs);
        }
        ImpressionTracker impressionTracker = this.impressionTracker;
        boolean z = adSize.h;
        synchronized (impressionTracker.lock) {
            // An intervalMs of -1 stops here, after the size and delay were already copied.
            if (impressionTracker.intervalMs == -1) {
                return;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            impressionTracker.lastUpdate = elapsedRealtime;
            // When adSize.h is set, only lastUpdate moves. Otherwise lastReport takes the same
            // time and the reporter is called at once.
            if (!z) {
                impressionTracker.lastReport = elapsedRealtime;
                impressionTracker.reporter.report(impressionTracker);
            }
        }
    }

    /**
     * force is true for scroll and false for layout. Nothing happens unless there is a switcher, a
     * current ad, its web view and an overlay.
     */
    public final void updateVisibility(final boolean force) {
        boolean updateNow = true;
        if (adView != null && currentAd != null) {
            AdWebView adWebView = currentAd.webView;
            if (adWebView != null && adWebView.getAdOverlay() != null) {
                // A forced call that the throttle rejects returns before both the position update
                // and the edge checks below.
                if (force && !refreshThrottle.isAllowed()) {
                    return;
                }
                if (currentAd.webView.getAdOverlay().isEnabled()) {
                    // Screen position in dp; only passed on when it changed.
                    int[] iArr = new int[2];
                    adView.getLocationOnScreen(iArr);
                    int dp = AdsProvider.getDisplayUtil().toDp(context, iArr[0]);
                    int dp2 = AdsProvider.getDisplayUtil().toDp(context, iArr[1]);
                    // A position equal to the last pair sent is skipped; for example, a scroll
                    // that leaves the view at the same dp coordinates forwards nothing.
                    if (!(dp == lastX && dp2 == lastY)) {
                        lastX = dp;
                        lastY = dp2;
                        AdOverlay adOverlay = currentAd.webView.getAdOverlay();
                        int i = lastX;
                        int i2 = lastY;
                        // On scroll the popup records the new x and y, but its window is not moved
                        // or hidden in this call. Only a non-forced call with a changed position
                        // moves it.
                        if (force) {
                            updateNow = false;
                        }
                        adOverlay.positionTracker.updatePosition(i, i2);
                        OverlayPopup overlayPopup = adOverlay.popup;
                        if (overlayPopup != null) {
                            synchronized (overlayPopup.lock) {
                                overlayPopup.x = i;
                                overlayPopup.y = i2;
                                if (overlayPopup.popupWindow != null && updateNow) {
                                    // computeLocation's coordinates are converted with toPx before
                                    // PopupWindow.update. A null result hides the popup instead.
                                    int[] popupLocation = overlayPopup.computeLocation();
                                    if (popupLocation != null) {
                                        overlayPopup.popupWindow.update(AdsProvider.getDisplayUtil().toPx(overlayPopup.activity, popupLocation[0]), AdsProvider.getDisplayUtil().toPx(overlayPopup.activity, popupLocation[1]), overlayPopup.popupWindow.getWidth(), overlayPopup.popupWindow.getHeight());
                                        overlayPopup.setLocation(popupLocation[0], popupLocation[1]);
                                    } else {
                                        overlayPopup.hide(true);
                                    }
                                }
                            }
                        }
                    }
                }
                View view = adView;
                if (view != null) {
                    // The window's content view is the reference. If the ad view's visible rect
                    // shares its top and bottom, both edges count as visible.
                    View findViewById = view.getRootView().findViewById(android.R.id.content);
                    if (findViewById != null) {
                        Rect rect = new Rect();
                        Rect rect2 = new Rect();
                        view.getGlobalVisibleRect(rect);
                        findViewById.getGlobalVisibleRect(rect2);
                        // Any difference clears the flag, and nothing here sets it back to true.
                        if (rect.top != rect2.top) {
                            topVisible = false;
                        }
                        if (rect.bottom != rect2.bottom) {
                            bottomVisible = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the web view only while visibility is 0, then cancels any pending load and render
     * task. With resetAd true, currentAd becomes null, so updateVisibility does nothing and
     * updateImpressionState skips copying sizes until a new ad is set.
     */
    public final void cancelLoads(boolean resetAd) {
        if (visibility == 0) {
            if (currentAd != null) {
                AdWebView adWebView = currentAd.webView;
                if (adWebView != null) {
                    adWebView.stopLoading();
                }
            }
        }
        if (pendingLoad != null) {
            pendingLoad.cancel();
        }
        if (pendingRender != null) {
            pendingRender.cancel();
        }
        if (resetAd) {
            currentAd = null;
        }
    }

    @Override
    public final void onGlobalLayout() {
        // Layout passes take the non-forced path, which can also move or hide the popup.
        updateVisibility(false);
    }

    @Override
    public final void onScrollChanged() {
        // Scroll takes the throttled, forced path; scrolled is then set to true.
        updateVisibility(true);
        scrolled = true;
    }
}
