/*
 * The three subscription flags as boxed Booleans, so a flag missing from the JSON stays null. The
 * JSON keys differ from the field names.
 */
package app.subscriptions2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SubscriptionsInfo {
    @Expose
    @SerializedName("sendNewsletter")
    public Boolean isSubscribeNewsletter;

    @Expose
    @SerializedName("sendReminderAbo")
    public Boolean isSubscribeNotificationsAbo;

    @Expose
    @SerializedName("sendReminderAd")
    public Boolean isSubscribeNotificationsAd;
}
