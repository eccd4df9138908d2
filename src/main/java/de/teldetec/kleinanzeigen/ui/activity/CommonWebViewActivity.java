/*
 * Shows one of several legal text pages inside a WebView, chosen by which extra the starting
 * intent carries. onCreate checks the intent, sets the title, configures the WebView and calls
 * loadPage, which fetches the page for a key on an io thread and hands the result to an
 * AboutInformationObserver on the main thread. onStop cancels an unfinished load and remembers its
 * key in reloadKey, and onStart restarts it. Every link clicked in the page goes through
 * handleUrl.
 */
package de.teldetec.kleinanzeigen.ui.activity;

import rx.Observable;
import rx.Subscription;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import di.AppComponent;
import di.AppComponentHolder;

import app.aboutinfo.AboutConstants;
import app.aboutinfo.AboutDependencies;
import app.aboutinfo.AboutInformationCallable;


import rx.schedulers.Schedulers;

import callbacks.AboutInformationObserver;
import callbacks.WebViewDownloadListener;

import navigation.NavigationClickListener;

import app.tracking2.AnalyticsTracker;

import app.ui.common.ToolbarStyler;

import rx.android.schedulers.AndroidSchedulers;

public class CommonWebViewActivity extends AppCompatActivity {

    public AboutDependencies presenter;
    public AnalyticsTracker tracker;
    
    @BindView(R.id.full_screen_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_webview_webview)
    WebView webView;
    @BindView(R.id.activity_webview_wait)
    View viewLoading;

    /**
     * The current page load, set by loadPage and checked in onStop.
     */
    public Subscription subscription;
    /**
     * Hash target for the page, set to #PDATA or #CANCELLATION before the load starts and
     * otherwise left null.
     */
    public String anchor;
    /**
     * Key of the most recent loadPage call, kept so onStop can remember it.
     */
    private String pageKey;
    /**
     * Non-null only between an onStop that interrupted a load and the next onStart.
     */
    private String reloadKey;

    //<editor-fold desc="Lifecycle">
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The intent is checked before super.onCreate, so a bad start fails before any view or
        // dependency is created.
        Intent intent = getIntent();
        if (intent == null) {
            throw new IllegalArgumentException("Activity can only be started with an Intent.");
        }
        // At least one of the five extras must be present; only their presence is tested, not
        // their values.
        boolean isValidIntent = intent.hasExtra("CommonWebViewActivity.terms")
                || intent.hasExtra("CommonWebViewActivity.terms_cancellation")
                || intent.hasExtra("CommonWebViewActivity.security")
                || intent.hasExtra("CommonWebViewActivity.security_pdata")
                || intent.hasExtra("CommonWebViewActivity.imprint");

        if (!isValidIntent) {
            throw new IllegalArgumentException("Intent must be imprint, terms or security.");
        }
        super.onCreate(savedInstanceState);

        AppComponent appComponent = AppComponentHolder.instance.component;
        this.presenter = new AboutDependencies(new AboutConstants(), appComponent.apiProvider.get());
        this.tracker = appComponent.trackerProvider.get();
        setContentView(R.layout.activity_webview);

        ButterKnife.bind(this);

        Intent activityIntent = getIntent();
        if (activityIntent.hasExtra("CommonWebViewActivity.imprint")) {
            toolbar.setTitle(R.string.title_imprint);
        }
        else if (activityIntent.hasExtra("CommonWebViewActivity.security")
                || activityIntent.hasExtra("CommonWebViewActivity.security_pdata")) {
            toolbar.setTitle(R.string.title_security);
        }
        // This check is separate from the one above, so when a terms extra is present its title
        // wins over an imprint or security title.
        if (activityIntent.hasExtra("CommonWebViewActivity.terms")) {
            toolbar.setTitle(R.string.title_terms);
        } else if (activityIntent.hasExtra("CommonWebViewActivity.terms_cancellation")) {
            toolbar.setTitle(R.string.title_terms_cancellation);

        }
        ToolbarStyler.setNavigationIcon(toolbar, R.drawable.ic_navigation_back);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(1, this));

        // Both shouldOverrideUrlLoading overloads return true, so the WebView never navigates on
        // its own; handleUrl decides, and for ordinary links it calls loadUrl itself. The request
        // overload is used on newer platforms, the string one on older ones.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleUrl(view, Uri.parse(url));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hidden once any page finishes, including the error page written by
                // showLoadError.
                viewLoading.setVisibility(View.GONE);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                handleUrl(view, request.getUrl());
                return true;
            }
        });
        this.webView.setDownloadListener(new WebViewDownloadListener(this));
        // Change WebView settings
        WebSettings webSettings = null;
        if (this.webView != null) {
            webSettings = this.webView.getSettings();
        }
        if (webSettings != null) {
            webSettings.setAppCacheEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setLoadWithOverviewMode(false);
            webSettings.setUseWideViewPort(false);
            // JavaScript must be on for the hash script that loadHtml adds when a refId is given.
            webSettings.setJavaScriptEnabled(true);
        }

        Intent loadPageIntent = getIntent();
        if (loadPageIntent.hasExtra("CommonWebViewActivity.imprint")) {
            loadPage("imprint");
        } else if (loadPageIntent.hasExtra("CommonWebViewActivity.security")) {
            loadPage("security");
        } else if (loadPageIntent.hasExtra("CommonWebViewActivity.security_pdata")) {
            this.anchor = "#PDATA";
            loadPage("security");
        } else if (loadPageIntent.hasExtra("CommonWebViewActivity.terms")) {
            loadPage("termsofservice");
        }

        // This check stands apart from the chain above; the cancellation page is the terms page
        // opened with the #CANCELLATION anchor.
        if (loadPageIntent.hasExtra("CommonWebViewActivity.terms_cancellation")) {
            this.anchor = "#CANCELLATION";
            loadPage("termsofservice");
        }
    }
    
    @Override
    public final void onStart() {
        super.onStart();

        // Restarts a page load that was cancelled when the screen stopped.
        if (this.reloadKey != null) {
            // reloadKey is cleared before loading so the restart happens once; on the first start
            // after onCreate it is null and nothing extra loads.
            String key = this.reloadKey;
            this.reloadKey = null;
            loadPage(key);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        String screenName = null;
        // The tracking name follows the same extras as the title; without a match no screen is
        // reported.
        if (getIntent().hasExtra("CommonWebViewActivity.imprint")) {
            screenName = "Imprint";
        }
        else if (getIntent().hasExtra("CommonWebViewActivity.security")
                || getIntent().hasExtra("CommonWebViewActivity.security_pdata")) {
            screenName = "Privacy Policy";
        }
        else if (getIntent().hasExtra("CommonWebViewActivity.terms")
                || getIntent().hasExtra("CommonWebViewActivity.terms_cancellation")) {
            screenName = "Terms & Conditions";
        }
        if (!TextUtils.isEmpty(screenName)) {
            this.tracker.trackScreen(screenName);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (this.subscription != null) {
            // A finished load has already unsubscribed, so only an unfinished one is remembered.
            // For example, leaving while the security page is still loading stores "security";
            // leaving after it has loaded sets reloadKey to null.
            this.reloadKey = this.subscription.isUnsubscribed() ? null : this.pageKey;
            this.subscription.unsubscribe();
        }
    }
    //</editor-fold>

    //<editor-fold desc="Controlling">
    public static void showLoadError(CommonWebViewActivity activity, String message) {
        // A null or empty message falls back to the try-later text. The page is replaced by the
        // error HTML with no anchor, and the message is shown as a toast.
        String text = TextUtils.isEmpty(message) ? activity.getString(R.string.common_error_trylater_message) : message;
        activity.loadHtml(activity.getString(R.string.webview_loading_error), null);
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public static void handleUrl(WebView webView, Uri uri) {
        //start an activity instead
        if ("mailto".equalsIgnoreCase(uri.getScheme())) {
            // Scheme comparison ignores case, so MAILTO is treated like mailto. A mail link opens
            // a sending app; if none can handle it, the click does nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(uri);
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignore) {
            }
        } else if ("tel".equalsIgnoreCase(uri.getScheme())) {
            // A phone link opens the dialer; if no app handles it, a not-supported toast is shown.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignore) {
                Toast.makeText(webView.getContext(), R.string.error_not_supported, Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other scheme, including http and https, loads in this same WebView.
            webView.loadUrl(uri.toString());
        }
    }

    public final void loadPage(final String key) {
        // pageKey is set before subscribing so onStop can tell which page was loading.
        this.pageKey = key;
        // defer runs the callable only on subscription, which subscribeOn places on the io
        // scheduler; the observer receives its results on the main thread.
        this.subscription = Observable
                .defer(new AboutInformationCallable(presenter, key))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new AboutInformationObserver(this));
    }

    public final void loadHtml(String htmlCode, String refId) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>" +
                "<head>" +
                "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                "<meta name=\"viewport\" device-width=\"width=320\" content=\"width=320\"/>");
        // With a refId, a script sets window.location.hash so the page jumps to that anchor; for
        // example, a refId of #PDATA jumps to the PDATA anchor.
        if (!TextUtils.isEmpty(refId)) {
            builder.append("<script>window.location.hash = \"");
            builder.append(refId);
            builder.append("\";</script>");
        }
        // escape percent signs in the HTML content
        builder.append("</head><body>")
                .append(htmlCode.replace("%", "%25"))
                .append("</body></html>");

        // By the replacement above, content such as 50% is passed as 50%25. The asset base URL
        // makes relative references in the HTML resolve against the app's bundled assets.
        this.webView.loadDataWithBaseURL("file:///android_asset/", builder.toString(), "text/html; charset=utf-8", "UTF-8", null);
    }
    //</editor-fold>
}
