/*
 * Wraps the update-subscriptions reply and applies the same completeness check as the get
 * response, but reads UpdateSubscriptionResult.
 */
package app.subscriptions2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultBase;
import app.serviceresult.ServiceResultCore;

public final class UpdateSubscriptionsResponse extends ServiceResultBase {
    @Expose
    @SerializedName("ServiceResult")
    public UpdateSubscriptionResult serviceResult;

    @Override // app.serviceresult.ServiceResultBase
    public final ServiceResultCore getResultBase() {
        return this.serviceResult;
    }

    public final boolean hasCompleteSubscriptions() {
        SubscriptionsInfo subscriptionsInfo2;
        UpdateSubscriptionResult updateSubscriptionResult;
        boolean isSuccess = isSuccess();
        // True only when isSuccess() holds and serviceResult, its subscriptionsInfo and all three
        // flags are non-null; the trailing isSuccess in the ternary is already true there.
        // Example: all flags present but isSuccess false gives false.
        return isSuccess && (updateSubscriptionResult = this.serviceResult) != null && (subscriptionsInfo2 = updateSubscriptionResult.subscriptionsInfo) != null && (subscriptionsInfo2.isSubscribeNewsletter != null && subscriptionsInfo2.isSubscribeNotificationsAd != null && subscriptionsInfo2.isSubscribeNotificationsAbo != null ? isSuccess : false);
    }
}
