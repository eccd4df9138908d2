/*
 * Watches page loads in the payment WebView and turns certain URL paths into a result for the
 * activity's presenter. The first page start hides the progress indicator. The confirmation path
 * finishes with 1 for a success or missing status and 2 otherwise, and the maintenance path
 * finishes with 3. Nothing is done when the presenter has no view.
 */
package payment.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.payment.PaymentRedirector;

import paymentview.PaymentView;

public final class PaymentWebClient extends WebViewClient {

	public final PaymentActivity activity;

	public PaymentWebClient(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		PaymentRedirector redirector = activity.presenter;
		PaymentView view2 = redirector.view;
		if (view2 != null) {
			// The initialized flag makes the progress hide run only once per presenter.
			if (!redirector.initialized) {
				redirector.initialized = true;
				((PaymentActivity) view2).setProgressVisible(false);
			}
			Uri uri = Uri.parse(url);
			int i = 1;
			String path = uri.getEncodedPath();
			// Only the encoded path is compared, so host and query string don't matter. For
			// example, .../inserieren/bestaetigung.html?status=failed finishes with 2.
			if ("/inserieren/bestaetigung.html".equals(path)) {
				String status = uri.getQueryParameter("status");
				// A missing status counts as success
				redirector.finishWithResult((TextUtils.isEmpty(status) || "success".equals(status)) ? i : 2);
			} else if ("/infoservice/maintenance.html".equals(path)) {
				redirector.finishWithResult(3);
			}
		}
		super.onPageStarted(view, url, favicon);
	}
}
