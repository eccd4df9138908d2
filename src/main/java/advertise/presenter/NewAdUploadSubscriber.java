package advertise.presenter;

import android.text.TextUtils;

import bus.AppEventBus;
import events.NewAdPostedEvent;
import elvotec.NewAdFormData;
import subscriber.Observer;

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
        NewAdFormData newAdFormData = (NewAdFormData) obj;
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        // Timing covers the span from the startTime passed in at construction until this result
        // arrives.
        adSubmitPresenter.tracker.trackTiming("Ads", "New Ad Picture Upload Complete", AdSubmitPresenter.describePhotos(adSubmitPresenter), System.currentTimeMillis() - this.startTime);
        adSubmitPresenter.tracker.trackEvent("Ads", "New Ad Posted", adSubmitPresenter.getAdId());
        // A non-empty phone flags contacts for a forced sync.
        if (!TextUtils.isEmpty(adSubmitPresenter.adResult.phone)) {
            adSubmitPresenter.sessionManager.getPreferences().edit().putBoolean("contactForceSync", true).apply();
        }
        // Only an adNumber equal to "10" sets adPassword as the validation message; other values
        // leave validationMessage unchanged.
        if ("10".equals(newAdFormData.adNumber)) {
            adSubmitPresenter.validationMessage = newAdFormData.adPassword;
        }
        adSubmitPresenter.isRequiresPayment = newAdFormData.requiresPayment;
        adSubmitPresenter.sessionManager.getPreferences().edit().remove("accountInfoCreditAvailable").apply();
        AppEventBus.getDefault().post(new NewAdPostedEvent());
        AdSubmitPresenter.saveAndContinue(this.presenter, newAdFormData.password, newAdFormData.message, newAdFormData.proofread, newAdFormData.url, newAdFormData.customerIdValue);
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        // Clears the ad number so a later submit is treated as a new ad again and fetches a fresh
        // number.
        adSubmitPresenter.adResult.setAdNumber(null);
        AdSubmitPresenter.handleError(adSubmitPresenter, th);
    }
}
