/*
 * Turns a download that the web view starts into an ACTION_VIEW intent on the download URL, so
 * that another installed app opens it. When no app can take the intent, the user gets a short
 * toast instead.
 */
package callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

/**
 * Hands downloads started in the web view (e.g. a PDF of the terms) to an app that can open them.
 */
public final class WebViewDownloadListener implements DownloadListener {

    public final Activity activity;

    public WebViewDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Uri.parse does not validate the text, so an unusual URL fails only when no app accepts
        // the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.error_not_supported, Toast.LENGTH_SHORT).show();
        }
    }
}
