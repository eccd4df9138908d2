/*
 * Declares the full surface of an ad-hosting web view, joining AdHost, AdEventSink and
 * AdMessageSink with view-style methods for loading, measuring, pausing and click or touch
 * handling, plus ad state such as size, unit id, callbacks, overlay, renderer and visibility. No
 * behaviour is defined here: getWebView exposes a WebView, and everything else is left to
 * implementations of this interface.
 */
package app.ads;

import adcore.AdEventListener;
import adcore.AdHost;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import callback.AdCallback;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.Map;

import org.json.JSONObject;

@AdsInternal
public interface AdWebView extends AdHost, AdEventSink, AdMessageSink {
	/**
	 * Several signatures here, such as loadUrl, stopLoading, measure and setWebViewClient, match
	 * public methods of android.webkit.WebView, so a WebView subclass implementing this interface
	 * inherits them without redeclaring them.
	 */
	void destroy();
	Context getContext();
	View.OnClickListener getClickListener();
	void getLocationOnScreen(int[] location);
	int getMeasuredHeight();
	int getMeasuredWidth();
	ViewParent getParent();
	WebView getWebView();
	boolean isDestroyed();
	boolean isPaused();
	void loadData(String data, String mimeType, String encoding);
	void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
	void loadUrl(String url);
	void measure(int width, int height);
	void onPause();
	void onResume();
	void setBackgroundColor(int color);
	void setOnClickListener(View.OnClickListener listener);
	void setWebChromeClient(WebChromeClient client);
	void setWebViewClient(WebViewClient client);
	void stopLoading();
	
	AdEventListener getAdEventListener();
	void evaluateJs(String script);
	@Override void notifyEvent(String event, String data);
	@Override void notifyJson(String event, JSONObject data);
	
	int getAdType();
	void setDismissable(boolean dismissable);
	AdCallback getAdRequestSink();
	AdWebViewClient getAdWebViewClient();
	ChainNode getNetworkEventSink();
	View getAdView();
	AdSettings getAdSettings();
	AdSizeParcel getAdSize();
	void setAdSize(AdSizeParcel size);
	String getAdUnitId();
	
	AdCallback getAdCompleteListener();
	void setAdCallback(AdCallback callback);
	void markAsShown();
	
	AdRenderer getAdRenderer();
	
	Context getAdContext();
	void setAdContext(Context context);
	void setAdCloseHandler(AdWebViewClient handler);
	
	void startLoading();
	
	Activity getActivity();
	void stopAds();
	void hideAd();
	
	void attachListener(AdCallback listener);
	AdOverlay getAdOverlay();
	void initAdView(Context context, AdSizeParcel size, AdRecordInfo recordInfo);
	void showAd();
	void setHeightMode(int heightMode);
	VersionInfoParcel getVersionInfo();
	boolean isAttached();
	boolean isDetached();
	AdInfo getAdInfo();
	void setTestMode(boolean test);
	void reset();
	void setOnTouchListener(View.OnTouchListener touchListener);
	void setTransparent(boolean transparent);
	/**
	 * Unlike notifyJson, which takes a JSONObject, this takes an untyped map; both pair an event
	 * name with its payload.
	 */
	void postMessage(String event, Map<String, ?> data);
	void setAdVisibility(int visibility);
	boolean hasAdContent();
	ViewGroup.LayoutParams getLayoutParams();
	void refresh();
}
