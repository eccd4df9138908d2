/*
 * Wraps an AdWebView inside a FrameLayout and acts as that view's AdKey. Nearly every call is
 * passed straight to the inner view. The wrapper keeps its own OverlayManager and gives itself as
 * the view to place on screen. Lifecycle calls that end or reset the ad, and pausing, also act on
 * that overlay before reaching the inner view. The constructor re-points the inner view's client
 * at the wrapper, so client callbacks see the wrapper rather than the bare web view.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.Map;

import org.json.JSONObject;

import app.nativeads.AdController;
import app.overlay.AdOverlay;

@KeepName
public final class AdWebViewWrapper extends FrameLayout implements AdKey {
    /**
     * Typed as AdKey but always the AdWebView passed to the constructor, so the wrapper's
     * behaviour is whatever that view does for each forwarded call.
     */
    public final AdKey delegate;
    /**
     * Owned by the wrapper and not by the delegate, so getOverlayManager, stopAds, onPause and
     * initAdView all reach this instance.
     */
    public final OverlayManager overlay;

    public AdWebViewWrapper(AdWebView delegate) {
        // The frame takes the inner view's context, so both views share the same context.
        super(delegate.getContext());
        this.delegate = delegate;
        // The overlay gets the context from the delegate's context holder and receives this
        // wrapper twice, so it works against the wrapper and not the inner view.
        this.overlay = new OverlayManager(delegate.contextHolder.context, this, this);

        // point the web view's client at this wrapper instead of the inner view
        AdWebViewClient adOverlay = delegate.client;
        // A delegate without a client is left as is; otherwise the client's webView now refers to
        // this wrapper.
        if (adOverlay != null)
            adOverlay.webView = this;

        // The inner view becomes the frame's only child. Android rejects adding a view that
        // already has a parent, so the delegate must not be attached elsewhere when this runs.
        this.addView(delegate);
    }

    @Override
    public final void removeMessageHandler(String string, MessageHandler handler) {
        this.delegate.removeMessageHandler(string, handler);
    }

    @Override
    public final void refresh() {
        this.delegate.refresh();
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }

    @Override
    public final boolean isPaused() {
        return this.delegate.isPaused();
    }

    @Override
    public final AdController getAdController() {
        return this.delegate.getAdController();
    }

    @Override
    public final void showAd() {
        this.delegate.showAd();
    }

    @Override
    public final Activity getActivity() {
        return this.delegate.getActivity();
    }

    @Override
    public final void setTestMode(boolean testMode) {
        this.delegate.setTestMode(testMode);
    }

    @Override
    public final void sendMessage(String string, Map<String, ?> map) {
        this.delegate.sendMessage(string, map);
    }

    @Override
    public final void setAdOverlay(AdOverlay adOverlay) {
        this.delegate.setAdOverlay(adOverlay);
    }

    /**
     * Returns the wrapper's own overlay manager instead of asking the delegate for one.
     */
    @Override
    public final OverlayManager getOverlayManager() {
        return this.overlay;
    }

    @Override
    public final InteractionTracker getInteractionTracker() {
        return this.delegate.getInteractionTracker();
    }

    @Override
    public final void setDismissable(boolean dismissable) {
        this.delegate.setDismissable(dismissable);
    }

    @Override
    public final void setExpandedOverlay(AdOverlay adOverlay) {
        this.delegate.setExpandedOverlay(adOverlay);
    }

    @Override
    public final String getAdUnitId() {
        return this.delegate.getAdUnitId();
    }

    @Override
    public final ChainNode getChainNode() {
        return this.delegate.getChainNode();
    }

    @Override
    public final void setAdCloseHandler(AdCloseHandler adCloseHandler) {
        this.delegate.setAdCloseHandler(adCloseHandler);
    }

    @Override
    public final void setAdSize(AdSizeParcel adSizeParcel) {
        this.delegate.setAdSize(adSizeParcel);
    }

    @Override
    public final void hideAd() {
        this.delegate.hideAd();
    }

    @Override
    public final int getAdType() {
        return this.delegate.getAdType();
    }

    @Override
    public final void setHeightMode(int heightMode) {
        this.delegate.setHeightMode(heightMode);
    }

    @Override
    public final VersionInfoParcel getVersionInfo() {
        return this.delegate.getVersionInfo();
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return this.delegate.getClickListener();
    }

    @Override
    public final Context getAdContext() {
        return this.delegate.getAdContext();
    }

    @Override
    public final void setAdContext(Context context) {
        this.delegate.setAdContext(context);
    }

    /**
     * Returns the delegate's web view, whereas getView returns the wrapper; callers that add a
     * view to a layout should use getView.
     */
    @Override
    public final WebView getWebView() {
        return this.delegate.getWebView();
    }

    @Override
    public final AdOverlay getAdOverlay() {
        return this.delegate.getAdOverlay();
    }

    @Override
    public final void updateNetwork(Network network, boolean resize) {
        this.delegate.updateNetwork(network, resize);
    }

    @Override
    public final AdOverlay getExpandedOverlay() {
        return this.delegate.getExpandedOverlay();
    }

    @Override
    public final boolean isDetached() {
        return this.delegate.isDetached();
    }

    @Override
    public final void destroy() {
        this.delegate.destroy();
    }

    @Override
    public final boolean hasAdContent() {
        return this.delegate.hasAdContent();
    }

    @Override
    public final void setCustomClose(boolean customClose) {
        this.delegate.setCustomClose(customClose);
    }

    @Override
    public final ChainTracker getChainTracker() {
        return this.delegate.getChainTracker();
    }

    @Override
    public final boolean isDestroyed() {
        return this.delegate.isDestroyed();
    }

    @Override
    public final void setAdVisibility(int visibility) {
        this.delegate.setAdVisibility(visibility);
    }

    /**
     * Returns the frame itself, so a layout that adds this view gets the inner web view as its
     * child.
     */
    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void loadData(String string, String string2, String string3) {
        this.delegate.loadData(string, string2, string3);
    }

    @Override
    public final void loadDataWithBaseURL(String string, String string2, String string3, String string4, String string5) {
        this.delegate.loadDataWithBaseURL(string, string2, string3, string4, string5);
    }

    @Override
    public final void loadUrl(String string) {
        this.delegate.loadUrl(string);
    }

    @Override
    public final void startLoading() {
        this.delegate.startLoading();
    }

    @Override
    public final AdWebViewClient getAdWebViewClient() {
        return this.delegate.getAdWebViewClient();
    }

    @Override
    public final AdCloseHandler getAdCloseHandler() {
        return this.delegate.getAdCloseHandler();
    }

    /**
     * The wrapper's overlay is released first, then the inner view stops its ads.
     */
    @Override
    public final void stopAds() {
        this.overlay.release();
        this.delegate.stopAds();
    }

    /**
     * The overlay is paused before the delegate pauses.
     */
    @Override
    public final void onPause() {
        this.overlay.pause();
        this.delegate.onPause();
    }

    @Override
    public final void onResume() {
        this.delegate.onResume();
    }

    @Override
    public final void markAsShown() {
        this.delegate.markAsShown();
    }

    @Override
    public final void evaluateJs(String string) {
        this.delegate.evaluateJs(string);
    }

    @Override
    public final void sendStringMessage(String s, String s1) {
        this.delegate.sendStringMessage(s, s1);
    }

    /**
     * Any overlay from an earlier ad is released before the inner view is set up again with the
     * new context, size and render listener.
     */
    @Override
    public final void initAdView(Context context, AdSizeParcel adSizeParcel, AdRenderListener adRendererListener) {
        this.overlay.release();
        this.delegate.initAdView(context, adSizeParcel, adRendererListener);
    }

    /**
     * Goes to the inner view, so the colour never applies to the wrapping frame's own background.
     */
    @Override
    public final void setBackgroundColor(int n) {
        this.delegate.setBackgroundColor(n);
    }

    /**
     * The listener is set on the inner view; the wrapping frame itself gets no click listener
     * through this call.
     */
    @Override
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        this.delegate.setOnClickListener(onClickListener);
    }

    @Override
    public final void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.delegate.setOnTouchListener(onTouchListener);
    }

    @Override
    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        this.delegate.setWebChromeClient(webChromeClient);
    }

    @Override
    public final void setWebViewClient(WebViewClient webViewClient) {
        this.delegate.setWebViewClient(webViewClient);
    }

    @Override
    public final void stopLoading() {
        this.delegate.stopLoading();
    }

    @Override
    public final AdSizeParcel getAdSize() {
        return this.delegate.getAdSize();
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final void sendJsonMessage(String s, JSONObject jsonobject) {
        this.delegate.sendJsonMessage(s, jsonobject);
    }

    @Override
    public final void addMessageHandler(String s, MessageHandler handler) {
        this.delegate.addMessageHandler(s, handler);
    }

    @Override
    public final void notifyLoaded() {
        this.delegate.notifyLoaded();
    }

    @Override
    public final void dispatchJsonEvent(String s, JSONObject jsonobject) {
        this.delegate.dispatchJsonEvent(s, jsonobject);
    }

    @Override
    public final void finishLoading() {
        this.delegate.finishLoading();
    }
}
