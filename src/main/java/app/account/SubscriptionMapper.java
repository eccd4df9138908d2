/*
 * Copies the three subscription flags from a SubscriptionsInfo into a new PrivacySettingsUpdate.
 */
package app.account;

import privacymodel.PrivacySettingsUpdate;
import app.subscriptions2.SubscriptionsInfo;

public final class SubscriptionMapper {

    public static PrivacySettingsUpdate toSubscriptions(SubscriptionsInfo subscriptions) {
        PrivacySettingsUpdate updateResult = new PrivacySettingsUpdate();
        // Null input still returns a new update, with no flags copied, so callers never receive
        // null.
        if (subscriptions != null) {
            updateResult.newsletter = subscriptions.isSubscribeNewsletter;
            updateResult.notificationsAd = subscriptions.isSubscribeNotificationsAd;
            updateResult.notificationsAbo = subscriptions.isSubscribeNotificationsAbo;
        }
        return updateResult;
    }
}
