/*
 * Plain holder of three mail subscription flags, all false after the empty constructor.
 */
package privacymodel;

/**
 * The customer's mail subscriptions as the privacy screen shows and saves them: the newsletter, and
 * the reminders for ads and for saved searches (CustCenterUpdateSubscription's flags).
 */
public final class PrivacySettingsUpdate {

    public boolean newsletter;
    public boolean notificationsAd;
    public boolean notificationsAbo;

    public PrivacySettingsUpdate() {
    }

    /**
     * Starts from the given settings, so a change of one switch keeps the others.
     */
    public PrivacySettingsUpdate(PrivacySettingsUpdate other) {
        // other must not be null, or this throws NullPointerException; the copy is independent, so
        // changing a field of the new object leaves other unchanged.
        this.newsletter = other.newsletter;
        this.notificationsAd = other.notificationsAd;
        this.notificationsAbo = other.notificationsAbo;
    }
}
