package app.payment;

import rx.Subscription;
import android.app.Activity;
import android.net.Uri;

import de.teldetec.kleinanzeigen.payment.presentation.view.activity.PaymentActivity;

import app.network.AppPreferences;

import paymentview.PaymentView;

import app.service.TokenApiHolder;


/**
 * Builds the redirect URLs to the payment pages, passing the data as URL parameters,
 * and finishes the payment screen with a result.
 */
public final class PaymentRedirector {
    public boolean initialized;
    public Subscription taskQueue;
    /** The payment screen. Can be {@code null}. */
    public PaymentView view;
    /**
     * Determines the branch in {@link PaymentCallback#onNext}:
     * 1 credit balance page, 2 toplist, 3 upsell.
     */
    public int redirectType;
    public String listingId;
    public String category;
    public int upsellRuntime;
    public final TokenApiHolder pageSerializer;
    public final AppPreferences config;

    public PaymentRedirector(
            final AppPreferences config,
            final TokenApiHolder pageSerializer
    ) {
        this.config = config;
        this.pageSerializer = pageSerializer;
    }

    public static Uri.Builder buildRedirectBuilder(String token, String target) {
        return new Uri.Builder().scheme("https").authority("m.classifieds.example")
                .appendEncodedPath("redirect/")
                .appendQueryParameter("token", token)
                .appendQueryParameter("target", target);
    }

    /** Adds the insert id made of category, listing id and account id. */
    public final Uri.Builder buildInsertBuilder(String token, String target, String listingId, String category) {
        // Example: category "12", listing "345" and account id "7" give insertid "12-345-7".
        // config.getAccount() must not be null here.
        final String insertId = category + "-" + listingId + "-" + config.getUserCredentials().elmId;
        return buildRedirectBuilder(
                token,
                target
        ).appendQueryParameter("insertid", insertId).appendQueryParameter(
                "mobileapp", "YOUR_MOBILE_APP_ID"
        );
    }


    /** Finishes the payment screen with the result for the given type. */
    public final void finishWithResult(final int resultCode) {
        // With no screen, no result is set.
        if (view == null) {
            return;
        }
        final Activity activity = (PaymentActivity) view;
        // Code 1 gives RESULT_OK, 3 gives 11, and any other code gives 10. Every branch finishes
        // the screen.
        switch (resultCode) {
            case 3:
                activity.setResult(
                        11
                );
                activity.finish();
                break;
            case 1:
                activity.setResult(
                        Activity.RESULT_OK
                );
                activity.finish();
                break;
            default:
                activity.setResult(
                        10
                );
                activity.finish();
                break;
        }
    }
}
