/*
 * Result core carrying the subscription flags read from the GetSubscriptionsResult key; the field
 * is null when that key is absent.
 */
package app.subscriptions2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultCore;

public final class GetSubscriptionsResult extends ServiceResultCore {
    @Expose
    @SerializedName("GetSubscriptionsResult")
    public SubscriptionsInfo subscriptionsInfo;
}
