package advertise.presenter;

import android.text.TextUtils;

import app.elvotec.AdFormData;
import subscriber.Observer;

/**
 * Same success steps as NewAdUploadSubscriber, except that payment status, the stored credit flag
 * and the posted event are left alone.
 */
public final class UpdateAdUploadSubscriber implements Observer {
    public final AdSubmitPresenter presenter;
    public final long startTime;

    public UpdateAdUploadSubscriber(AdSubmitPresenter adSubmitPresenter, long startTime) {
        this.presenter = adSubmitPresenter;
        this.startTime = startTime;
    }

    @Override // subscriber.Observer
    public final void onCompleted() {
    }

    @Override // subscriber.Observer
    public final void onNext(Object obj) {
        AdFormData adFormData = (AdFormData) obj;
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        adSubmitPresenter.tracker.trackTiming("Ads", "Update Ad Picture Upload Complete", AdSubmitPresenter.describePhotos(adSubmitPresenter), System.currentTimeMillis() - this.startTime);
        adSubmitPresenter.tracker.trackEvent("Ads", "Update Ad Posted", adSubmitPresenter.getAdId());
        if (!TextUtils.isEmpty(adSubmitPresenter.adResult.phone)) {
            adSubmitPresenter.sessionManager.getPreferences().edit().putBoolean("contactForceSync", true).apply();
        }
        if ("10".equals(adFormData.adNumber)) {
            adSubmitPresenter.validationMessage = adFormData.adPassword;
        }
        AdSubmitPresenter.saveAndContinue(this.presenter, adFormData.password, adFormData.message, adFormData.proofread, adFormData.url, adFormData.customerIdValue);
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        // Unlike the new-ad path, the ad number is kept on error, so a later submit is still an
        // update.
        AdSubmitPresenter.handleError(this.presenter, th);
    }
}
