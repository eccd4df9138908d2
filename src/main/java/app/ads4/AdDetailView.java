/*
 * The presenter drives the ad detail screen only through these calls. It toggles contact buttons
 * and vendor details, pushes distance and verification state, reads the ad title and number, and
 * opens or finds the message popup.
 */
package app.ads4;

import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;

/**
 * What the ad detail presenter asks of its screen: the contact buttons, the provider table and the
 * message popup.
 */
public interface AdDetailView {

    void setCallButtonVisible(boolean isVisible);

    void setCallIcon(boolean isVerified);

    void setMessageButtonVisible(boolean isVisible);

    void bindOpenUrlButton();

    void setMoreFromVendorVisible(boolean isAvailable);

    void setProviderTableVisible(boolean isVisible);

    void showRegisteredDate(String date, boolean show);

    void setEmailVerifiedVisible(boolean isVerified);

    void setPhoneVerifiedVisible(boolean isVerified);

    void setDistance(String distance);

    void setDistanceKm(int distanceKm);

    void setActionsEnabled(boolean enabled);

    String getAdTitle();

    String getAdNumber();

    /**
     * Lets the presenter read resource strings without its own Context.
     */
    String getString(int resId);

    void openPopup(String adId, String title, String nickname, String message);

    PopupMessageDialog findPopupDialog();

    void recreateIfShouldAd();
}
