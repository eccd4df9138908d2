/*
 * Handles the server's answer after a new ad and its pictures are sent. On success it tracks
 * upload time and the post, updates session preferences, and records the validation message and
 * payment status. It then posts NewAdPostedEvent and passes the returned ad data to onAdSubmitted.
 * On failure the ad number is cleared before the error is reported.
 */
package advertise.presenter;

import rx.Observer;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import events.NewAdPostedEvent;
import app.elvotec.AdFormData;

public final class NewAdUploadSubscriber implements Observer {
    public final AdSubmitPresenter presenter;
    public final long startTime;

    public NewAdUploadSubscriber(AdSubmitPresenter adSubmitPresenter, long startTime) {
        this.presenter = adSubmitPresenter;
        this.startTime = startTime;
    }

    @Override // subscriber.Observer
    public final void onCompleted() {
    }

    @Override // subscriber.Observer
    public final void onNext(Object obj) {
        AdFormData newAdFormData = (AdFormData) obj;
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        // The value is elapsed milliseconds, e.g. a start of 1000 and a current time of 4500 gives
        // 3500; the label is the number of uploaded items.
        adSubmitPresenter.tracker.trackEventWithValue("Ads", "New Ad Picture Upload Complete", String.valueOf(adSubmitPresenter.uploadedItems.size()), System.currentTimeMillis() - this.startTime);
        adSubmitPresenter.tracker.trackEvent("Ads", "New Ad Posted", adSubmitPresenter.getAdId());
        if (!TextUtils.isEmpty(adSubmitPresenter.adResult.phone)) {
            adSubmitPresenter.sessionManager.getPreferences().edit().putBoolean("contactForceSync", true).apply();
        }
        // Only result code "10" stores the user-facing message; any other code leaves
        // validationMessage unchanged.
        if ("10".equals(newAdFormData.resultCode)) {
            adSubmitPresenter.validationMessage = newAdFormData.resultMessageUser;
        }
        adSubmitPresenter.isRequiresPayment = newAdFormData.customerCreated;
        adSubmitPresenter.sessionManager.getPreferences().edit().remove("accountInfoCreditAvailable").apply();
        EventBus.getDefault().post(new NewAdPostedEvent());
        // proofreading is negated, so an ad that needs proofreading is passed as false.
        AdSubmitPresenter.onAdSubmitted(this.presenter, newAdFormData.adNumber, newAdFormData.password, !newAdFormData.proofreading, newAdFormData.url, newAdFormData.customerId);
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        // With the number cleared, a retry through MaintenanceCheckSubscriber treats the ad as new
        // and fetches a fresh number.
        adSubmitPresenter.adResult.setAdNumber(null);
        AdSubmitPresenter.onAdSubmitError(adSubmitPresenter, th);
    }
}
