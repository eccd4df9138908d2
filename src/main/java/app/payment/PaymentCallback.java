/*
 * Handles the token emitted by an RxJava stream for a PaymentRedirector. It reads the redirector's
 * view, redirect type, listing id, category and upsell runtime at emission time, so these must be
 * set before the token arrives. A non-empty token is wrapped in a redirect URL for the chosen page
 * and loaded into the payment activity. An empty token and onError share one path: hide progress,
 * show a long try-later toast, set RESULT_CANCELED and finish. A null view makes every callback
 * return at once.
 */
package app.payment;

import rx.Observer;
import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.elvotec.ElvoTecLabel;


/**
 * Receives the redirect token and opens the payment page that matches the redirect type.
 * Without a token the payment screen shows an error and is cancelled.
 */
public final class PaymentCallback implements Observer<ElvoTecLabel> {
    public final PaymentRedirector redirector;

    public PaymentCallback(final PaymentRedirector redirector) {
        this.redirector = redirector;
    }

    @Override
    public final void onNext(final ElvoTecLabel token) {
        if (redirector.view == null) {
            return;
        }
        // TextUtils.isEmpty is true for null and for zero-length text alike, so either one cancels
        // the screen.
        if (TextUtils.isEmpty(token.text)) {
            ((PaymentActivity) redirector.view).setProgressVisible(false);
            final PaymentActivity errorActivity = (PaymentActivity) redirector.view;
            Toast.makeText(errorActivity, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
            final Activity activity = (PaymentActivity) redirector.view;
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }
        // A redirect type other than 1, 2 or 3 loads no page and leaves the activity open.
        switch (redirector.redirectType) {
            case 1:
                // Type 1 carries only the token and the target, with no insert id, so listing id
                // and category are not read.
                final Uri uri =
                        PaymentRedirector.buildRedirectBuilder(
                                token.text,
                                "mein-konto/guthaben.html?mobileapp=YOUR_MOBILE_APP_ID")
                                .build();
                uri.toString();
                ((PaymentActivity) redirector.view).loadUrl(uri.toString());
                break;
            case 2:
                // The target is built as path plus query,
                // inserieren/zusatzoptionen.html?toplist=1, and buildInsertBuilder encodes it as
                // one target parameter beside insertid and mobileapp.
                final Uri uri2 = redirector.buildInsertBuilder(
                        token.text,
                        new Uri.Builder().appendEncodedPath(
                                "inserieren/zusatzoptionen.html"
                        ).appendQueryParameter("toplist", "1").build().toString(),
                        redirector.listingId,
                        redirector.category
                ).build();
                uri2.toString();
                ((PaymentActivity) redirector.view).loadUrl(uri2.toString());
                break;
            case 3:
                // With an upsell runtime of 30 the target reads
                // inserieren/zusatzoptionen.html?repeatupsell=1&upsellruntime=30&skipupsell=0
                // before it is encoded into the redirect URL.
                final Uri uri3 = redirector.buildInsertBuilder(
                        token.text,
                        new Uri.Builder().appendEncodedPath(
                                "inserieren/zusatzoptionen.html"
                        ).appendQueryParameter(
                                "repeatupsell",
                                "1"
                        ).appendQueryParameter("upsellruntime", String.valueOf(
                                redirector.upsellRuntime
                        )).appendQueryParameter("skipupsell", "0").build().toString(),
                        redirector.listingId,
                        redirector.category
                ).build();
                uri3.toString();
                ((PaymentActivity) redirector.view).loadUrl(uri3.toString());
            default:
                break;
        }
    }

    @Override
    public final void onCompleted() {
        /* Not needed. */
    }

    @Override
    public final void onError(final Throwable e) {
        if (redirector.view == null) {
            return;
        }
        ((PaymentActivity) redirector.view).setProgressVisible(false);
        final PaymentActivity errorActivity = (PaymentActivity) redirector.view;
        Toast.makeText(errorActivity, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
        final Activity activity = (PaymentActivity) redirector.view;
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
