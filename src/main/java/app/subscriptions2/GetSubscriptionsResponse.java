/*
 * Wraps the get-subscriptions reply and reports whether it succeeded with all three subscription
 * flags present.
 */
package app.subscriptions2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class GetSubscriptionsResponse extends ServiceResultBase {
    @Expose
    @SerializedName("ServiceResult")
    public GetSubscriptionsResult serviceResult;

    @Override // app.serviceresult.ServiceResultBase
    public final ServiceResultCore getResultBase() {
        return this.serviceResult;
    }

    public final boolean hasCompleteSubscriptions() {
        SubscriptionsInfo subscriptionsInfo2;
        GetSubscriptionsResult getSubscriptionsResult;
        boolean isSuccess = isSuccess();
        // Example: a successful reply whose sendReminderAd key is missing leaves
        // isSubscribeNotificationsAd null and yields false. A null serviceResult or
        // subscriptionsInfo also yields false, without a NullPointerException.
        return isSuccess && (getSubscriptionsResult = this.serviceResult) != null && (subscriptionsInfo2 = getSubscriptionsResult.subscriptionsInfo) != null && (subscriptionsInfo2.isSubscribeNewsletter != null && subscriptionsInfo2.isSubscribeNotificationsAd != null && subscriptionsInfo2.isSubscribeNotificationsAbo != null ? isSuccess : false);
    }
}
