/*
 * AdView subclass that changes only getInAppPurchaseListener, which calls the parent's version and
 * then returns null.
 */
package app.ads5;

import android.content.Context;

public final class PublisherAdView extends AdView {
    public PublisherAdView(Context context) {
        super(context);
    }

    @Override
    public e5.a_2 getInAppPurchaseListener() {
        super.getInAppPurchaseListener();
        return null;
    }
}
