package app.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Used by the update dialog's content view, which also sets these before loading.
 */
public final class TransparentWebViewClient extends WebViewClient {
    // keeps the loaded page on a transparent, software-rendered background
    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        webView.setBackgroundColor(0);
        webView.setLayerType(1, null);
    }
}
