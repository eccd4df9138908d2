/*
 * Drives the contact section of an ad detail screen and its send-message popup. bindAdResult fills
 * the view's call, message, vendor, verification and distance widgets from one AdResult, and
 * prepareContactRequest opens the popup for dialogId with the saved draft. Each popup handler acts
 * only when its event's adId equals dialogId: opening sets which inputs show, sending validates
 * the input and starts ContactAdvertiserService, and closing keeps the draft. The sending flag
 * links the start of a send to the service's success or error event, so result events that arrive
 * while no send is under way are dropped.
 */
package ad.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import app.ads4.AdDetailView;
import app.identity.InstallIdProvider;
import app.network.AppPreferences;
import app.tracking2.AnalyticsTracker;
import app.ui.listeners2.PopupDismissRunnable;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.addetail.presentation.view.menusheet.PopupMessageDialog;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdContact;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.sendmail.domain.service.ContactAdvertiserService;

import de.greenrobot.event.EventBus;

import java.util.List;

public final class AdContactPresenter {

    public Context context;
    public AdDetailView view;
    public TeldetecJsonApi api;
    public AnalyticsTracker tracker;
    public AppPreferences preferences;
    public InstallIdProvider similarityProvider;
    public boolean initialized = false;

    /**
     * Ad id the popup was opened for; any popup event whose adId is empty or differs from it is
     * ignored.
     */
    public String dialogId;
    public String mailFrom;
    public String nickname;
    public String message;
    /**
     * True from the start of the service until a success or error event clears it; both result
     * handlers return early while it is false.
     */
    public boolean sending;
    public boolean contactPending;
    public EventBus eventBus;
    public boolean loaded;
    /** Opened from the user's own ads: the vendor is the user, and distance is not computed. */
    public boolean comingFromMyAds;
    /** Opened from the vendor's list of ads, so that list is not offered again. */
    public boolean comingFromCustomerAds;

    public AdContactPresenter(Context context, AppPreferences preferences, AnalyticsTracker tracker, TeldetecJsonApi api, InstallIdProvider similarityProvider) {
        this.context = context;
        this.preferences = preferences;
        this.tracker = tracker;
        this.api = api;
        this.similarityProvider = similarityProvider;
    }

    /** Whether the vendor's other ads are offered: never from the vendor's own list, always from my ads. */
    public final boolean offersMoreFromVendor(AdResult result) {
        return !comingFromCustomerAds && (comingFromMyAds || result.isShowOtherCustomerAds());
    }

    /**
     * The call button needs a non-empty contact value, while the URL button is bound whatever the
     * result holds.
     */
    public final void bindAdResult(AdResult result) {
        final String acceptMessages = result.getTypeEContactValue();
        final boolean hasPhone = !TextUtils.isEmpty(result.getContactValue());
        // Messages count as accepted unless the value is empty or exactly "only calls", so a null
        // value also hides the message button.
        final boolean hasMessages = !TextUtils.isEmpty(acceptMessages) && !"only calls".equals(acceptMessages);
        final boolean hasAdUrl = !TextUtils.isEmpty(result.getCustomerUrl());

        view.setCallButtonVisible(hasPhone);
        view.setMessageButtonVisible(hasMessages);
        view.bindOpenUrlButton();
        view.setMoreFromVendorVisible(offersMoreFromVendor(result));

        final String registeredDate = result.getCustomerRegistrationDate();
        final List<AdContact> contacts = result.getAdContactList();

        // Despite its name, it only tests the registration date; together with the two badges it
        // decides whether the vendor table shows.
        final boolean hasContacts = !TextUtils.isEmpty(registeredDate);
        boolean emailVerified = false;
        boolean phoneVerified = false;
        // Example: a verified e-mail contact followed by a verified type-t contact sets both
        // badges; a verified e-mail contact followed by one with a null flag clears both and ends
        // the loop. A contact whose flag is false changes nothing.
        if (contacts != null && !contacts.isEmpty()) {
            for (int i = 0, n = contacts.size(); i < n; i++) {
                final AdContact contact = contacts.get(i);
                final Boolean isPhone = contact.getVerified();

                // a contact without this flag invalidates all verification badges
                if (isPhone == null) {
                    emailVerified = false;
                    phoneVerified = false;
                    break;
                }

                // The Boolean is unboxed here. An e-mail contact sets emailVerified; otherwise a
                // phone contact (type t or h) sets phoneVerified. A badge set by an earlier contact stays set unless a
                // later contact lacks the flag.
                if (isPhone) {
                    final boolean isPrivate = contact.isTypeE();
                    final boolean isCommercial = contact.isTypeT() || contact.isTypeH();
                    if (isPrivate) {
                        emailVerified = true;
                    } else if (isCommercial) {
                        phoneVerified = true;
                    }
                }
            }
        }
        // Any one of the three facts is enough: with no registration date, a verified e-mail alone
        // still shows the table.
        view.setProviderTableVisible(hasContacts || emailVerified || phoneVerified);
        view.showRegisteredDate(registeredDate, hasContacts);

        view.setEmailVerifiedVisible(emailVerified);
        view.setPhoneVerifiedVisible(phoneVerified);
        // The call icon follows the phone badge, not whether a phone number exists.
        view.setCallIcon(phoneVerified);
        // From the own ads the distance text is shown unchanged; otherwise it is read as meters.
        if (comingFromMyAds) {
            view.setDistance(result.getDistance());
        } else {
            Integer distanceKilometers = null; // hide the distance in this case
            String distanceTxt = result.getDistance();
            try {
                // Example: "2500" gives 2500 / 1000 = 2 km; "400" gives 0, which is raised to 1 so
                // a near ad never shows 0 km. Null or "abc" makes parseInt throw,
                // distanceKilometers stays null and setDistanceKm is not called.
                int distanceMeters = Integer.parseInt(distanceTxt);
                int amount = distanceMeters / 1000;
                distanceKilometers = (amount == 0) ? 1 : amount;
            } catch (NumberFormatException ignored) {
            }
            if (distanceKilometers != null) {
                view.setDistanceKm(distanceKilometers);
            }
        }
    }

    /**
     * Tracks the contact start with the ad title, then opens the popup with the draft kept by the
     * last DialogClosedEvent, so a reopened popup shows the earlier text.
     */
    public final void prepareContactRequest() {
        tracker.trackEvent("Ad Contact", "Contact Initiation", view.getAdTitle());
        view.openPopup(dialogId, mailFrom, nickname, message);
    }

    /**
     * On success the nickname, when set, is saved as the last nickname, so later popups hide the
     * nickname input; the drafts are then cleared and the popup is dismissed 1500 ms later so the
     * success state stays visible.
     */
    public void onEventMainThread(ContactAdvertiserService.SendMailSuccessEvent cache) {
        // Drops success events not tied to a send from this presenter, such as a second one after
        // sending was already cleared.
        if (!sending) {
            return;
        }

        sending = false;
        tracker.trackEvent("Ad Contact", "Contact Completion", view.getAdTitle());
        view.recreateIfShouldAd();
        view.setActionsEnabled(true);

        PopupMessageDialog popupMessage = view.findPopupDialog();
        if (popupMessage != null) {
            popupMessage.showSendSuccess();
        }

        if (!TextUtils.isEmpty(nickname)) {
            preferences.getPreferences().edit().putString("contactLastNickname", nickname).apply();
        }

        message = "";
        nickname = "";

        // The cast requires the view to be an AbstractAdDetailFragment; any other AdDetailView
        // would throw ClassCastException here.
        new Handler().postDelayed(new PopupDismissRunnable((AbstractAdDetailFragment) view), 1500L);
    }

    /**
     * Unlike success, failure keeps the drafts so the user can retry; the popup's progress is
     * stopped and the error text is shown as a long toast.
     */
    public void onEventMainThread(ContactAdvertiserService.SendMailErrorEvent cache) {
        if (!sending) {
            return;
        }

        sending = false;
        view.setActionsEnabled(true);

        view.recreateIfShouldAd();

        // An empty message from the service is replaced by the default send-error string.
        String errorString = cache.message;
        if (TextUtils.isEmpty(errorString)) {
            errorString = context.getString(R.string.addetail_send_error_default);
        }

        PopupMessageDialog popupMessage = view.findPopupDialog();
        if (popupMessage != null) {
            popupMessage.showProgress(false);
        }

        // The toast uses the popup's own context, so no toast shows once the popup is gone.
        Fragment fragment = view.findPopupDialog();
        if (fragment != null) {
            Toast.makeText(fragment.getContext(), errorString, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both nickname and message are checked before the early return, so both error texts can show
     * at once.
     */
    public void onEventMainThread(PopupMessageDialog.SendMessageEvent event) {
        if (!TextUtils.isEmpty(event.adId) && event.adId.equals(dialogId)) {

            boolean hasError = false;

            // A saved last nickname takes priority: when present, the typed nickname is neither
            // checked nor used, and the saved one is sent.
            String nickname = preferences.getPreferences().getString("contactLastNickname", "");

            if (TextUtils.isEmpty(nickname)) {
                nickname = event.nickname.trim();
                if (TextUtils.isEmpty(nickname)) {
                    hasError = true;
                    PopupMessageDialog popupMessage = view.findPopupDialog();
                    if (popupMessage != null) {
                        popupMessage.setNicknameError(view.getString(R.string.addetail_dialog_nickname_error_empty));
                    }
                } else {
                    // Only a newly typed nickname reaches the field, which the success handler
                    // later saves.
                    this.nickname = nickname;
                    PopupMessageDialog popupMessage = view.findPopupDialog();
                    if (popupMessage != null) {
                        popupMessage.clearNicknameError();
                    }
                }
            }

            // Trimmed, so a message of only spaces counts as empty.
            String message = event.message.trim();
            if (TextUtils.isEmpty(message)) {
                hasError = true;
                PopupMessageDialog popupMessage = view.findPopupDialog();
                if (popupMessage != null) {
                    popupMessage.setMessageError(view.getString(R.string.addetail_send_error_empty));
                }
            } else {
                PopupMessageDialog popupMessage = view.findPopupDialog();
                if (popupMessage != null) {
                    popupMessage.clearMessageError();
                }
            }

            if (hasError) {
                return;
            }

            PopupMessageDialog popupMessage = view.findPopupDialog();
            if (popupMessage != null) {
                popupMessage.showMessageKeyboard();
            }

            popupMessage = view.findPopupDialog();
            if (popupMessage != null) {
                popupMessage.showProgress(true);
            }
            // The sender is the saved contact e-mail, trimmed; it is not checked here.
            String mailFrom = preferences.getContactLastEmail().trim();
            String adNumber = view.getAdNumber();

            // Actions stay disabled until a success or error event enables them again.
            view.setActionsEnabled(false);

            // Set before startService, so the later result event finds it true.
            sending = true;

            Intent intent = new Intent(context, ContactAdvertiserService.class);
            intent.putExtra("ContactAdvertiserService.mailFrom", mailFrom);
            intent.putExtra("ContactAdvertiserService.message", message);
            intent.putExtra("ContactAdvertiserService.adNumber", adNumber);
            intent.putExtra("ContactAdvertiserService.name", nickname);
            // A new id is generated from the install-id provider for each send.
            intent.putExtra("ContactAdvertiserService.similitySessionId", similarityProvider.generateId());
            context.startService(intent);
        }
    }

    /**
     * The nickname input shows only when no last nickname is saved, and error texts from an
     * earlier attempt are cleared.
     */
    public void onEventMainThread(PopupMessageDialog.PopupOpenedEvent event) {
        if (!TextUtils.isEmpty(event.adId) && event.adId.equals(dialogId)) {
            String nickname = preferences.getPreferences().getString("contactLastNickname", "");
            boolean isNicknameVisible = TextUtils.isEmpty(nickname);

            PopupMessageDialog popupMessage = view.findPopupDialog();
            if (popupMessage != null) {
                popupMessage.setNicknameVisible(isNicknameVisible);
            }

            popupMessage = view.findPopupDialog();
            if (popupMessage != null) {
                popupMessage.clearNicknameError();
            }

            popupMessage = view.findPopupDialog();
            if (popupMessage != null) {
                popupMessage.clearMessageError();
            }
        }
    }

    /**
     * Keeps what was typed when the popup closes so prepareContactRequest can restore it; the
     * event's values replace the drafts even when empty.
     */
    public void onEventMainThread(PopupMessageDialog.DialogClosedEvent event) {
        if (!TextUtils.isEmpty(event.adId) && event.adId.equals(dialogId)) {
            nickname = event.nickname;
            message = event.message;
        }
    }
}
