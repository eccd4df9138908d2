/*
 * Holds one session's collaborators by copying its four constructor arguments into inherited
 * PrivacyPresenter fields; SessionDataFactory supplies these arguments from providers.
 */
package app.injection2;

import app.account.AccountServiceHolder;
import app.account.SubscriptionServiceHolder;
import app.network.AppPreferences;
import app.profile.PrivacyPresenter;
import app.tracking2.AnalyticsTracker;

public final class SessionData extends PrivacyPresenter {

    /**
     * Arguments land by position: config, cache, user and session fill preferences, tracker,
     * userService and privacyService respectively.
     */
    public SessionData(AppPreferences config, AnalyticsTracker cache, SubscriptionServiceHolder user, AccountServiceHolder session) {
        this.preferences = config;
        this.tracker = cache;
        this.userService = user;
        this.privacyService = session;
    }
}
