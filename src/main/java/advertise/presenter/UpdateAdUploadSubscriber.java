/*
 * Completes submission of an edited ad. It tracks the elapsed upload time and the post, and flags
 * contact sync when a phone is set. It keeps the message of a result code 10, posts
 * NewAdPostedEvent and hands the returned ad data to onAdSubmitted.
 */
package advertise.presenter;

import rx.Observer;
import android.text.TextUtils;

import app.elvotec.AdFormData;
import de.greenrobot.event.EventBus;
import events.NewAdPostedEvent;

/**
 * Same success steps as NewAdUploadSubscriber, except that payment status and the stored credit
 * flag are left alone.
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
        // The label is the uploaded item count, e.g. "3"; the value is milliseconds since
        // startTime.
        adSubmitPresenter.tracker.trackEventWithValue("Ads", "Update Ad Picture Upload Complete", String.valueOf(adSubmitPresenter.uploadedItems.size()), System.currentTimeMillis() - this.startTime);
        adSubmitPresenter.tracker.trackEvent("Ads", "Update Ad Posted", adSubmitPresenter.getAdId());
        if (!TextUtils.isEmpty(adSubmitPresenter.adResult.phone)) {
            adSubmitPresenter.sessionManager.getPreferences().edit().putBoolean("contactForceSync", true).apply();
        }
        // Any result code other than "10" leaves validationMessage unchanged.
        if ("10".equals(adFormData.resultCode)) {
            adSubmitPresenter.validationMessage = adFormData.resultMessageUser;
        }
        EventBus.getDefault().post(new NewAdPostedEvent());
        AdSubmitPresenter.onAdSubmitted(this.presenter, adFormData.adNumber, adFormData.password, !adFormData.proofreading, adFormData.url, adFormData.customerId);
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        // Unlike the new-ad path, the ad number is kept on failure, so a retry still takes
        // MaintenanceCheckSubscriber's existing-ad branch.
        AdSubmitPresenter.onAdSubmitError(this.presenter, th);
    }
}
