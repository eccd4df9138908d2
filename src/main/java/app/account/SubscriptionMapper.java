package app.account;

import app.domain.PrivacySettingsUpdate;
import app.subscriptions2.SubscriptionsInfo;

public final class SubscriptionMapper {

    public static PrivacySettingsUpdate toSubscriptions(SubscriptionsInfo subscriptions) {
        PrivacySettingsUpdate updateResult = new PrivacySettingsUpdate();
        // A null info gives a fresh, unfilled update instead of failing.
        if (subscriptions != null) {
            updateResult.subscribeNewsletter = subscriptions.isSubscribeNewsletter;
            updateResult.subscribeNotificationsAd = subscriptions.isSubscribeNotificationsAd;
            updateResult.subscribeNotificationsAbo = subscriptions.isSubscribeNotificationsAbo;
        }
        return updateResult;
    }
}
