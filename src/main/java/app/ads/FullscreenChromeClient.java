/*
 * Routes the orientation-aware custom-view request from a WebView to the inherited
 * handleCustomView.
 */
package app.ads;

import android.annotation.TargetApi;
import android.view.View;
import android.webkit.WebChromeClient;

@AdsClass
@TargetApi(14)
public final class FullscreenChromeClient extends BaseChromeClient {
    public FullscreenChromeClient(AdWebViewWrapper wrapper) {
        super(wrapper);
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // The orientation is passed through unchanged, as are the view and callback.
        handleCustomView(view, requestedOrientation, callback);
    }
}
