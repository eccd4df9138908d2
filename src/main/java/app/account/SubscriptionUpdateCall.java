/*
 * Builds the subscription update request only when call() runs. The three booleans are sent as 0
 * or 1 integers, together with the customer number and the token. The reply is then mapped by a
 * SubscriptionUpdateFunction.
 */
package app.account;

import rx.functions.Func0;

public final class SubscriptionUpdateCall implements Func0 {
    public final String token;
    public final AccountServiceHolder holder;
    public final String customerNumber;
    public final boolean subscribeNotificationsAd;
    public final boolean subscribeNewsletter;
    public final boolean subscribeNotificationsAbo;

    /**
     * The flag order here differs from the field order: newsletter, then notificationsAd, then
     * notificationsAbo. That is the same order in which the API call receives them.
     */
    public SubscriptionUpdateCall(AccountServiceHolder holder, String customerNumber, String token, boolean subscribeNewsletter, boolean subscribeNotificationsAd, boolean subscribeNotificationsAbo) {
        this.holder = holder;
        this.customerNumber = customerNumber;
        this.token = token;
        this.subscribeNewsletter = subscribeNewsletter;
        this.subscribeNotificationsAd = subscribeNotificationsAd;
        this.subscribeNotificationsAbo = subscribeNotificationsAbo;
    }

    @Override
    public final Object call() {
        AccountServiceHolder holder = this.holder;
        String customerNumber = this.customerNumber;
        String token = this.token;
        // For example, newsletter true, ad false and Abo true are sent as 1, 0, 1.
        int subscribeNewsletter = this.subscribeNewsletter ? 1 : 0;
        int subscribeNotificationsAd = this.subscribeNotificationsAd ? 1 : 0;
        int subscribeNotificationsAbo = this.subscribeNotificationsAbo ? 1 : 0;
        return (holder.api.custCenterUpdateSubscription(customerNumber, token, subscribeNewsletter, subscribeNotificationsAd, subscribeNotificationsAbo)).flatMap(new SubscriptionUpdateFunction(holder));
    }
}
