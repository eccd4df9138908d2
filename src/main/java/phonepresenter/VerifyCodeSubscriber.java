/*
 * Handles the reply to the verify-code request for PhoneVerificationPresenter, reading and writing
 * the presenter's view, contact, tracker and error state. Both callbacks do nothing once the
 * presenter's view is null, and both hide the progress first. Success tracks the event and closes
 * the activity with the contact's id as its result, while failures are split between server
 * answers and other errors.
 */
package phonepresenter;

import android.app.Activity;
import android.content.Intent;

import api.ApiException;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;

import rx.Observer;

import app.serviceresult.ServiceResponse;

/**
 * Answer of sending the typed code. A verified number closes the screen with RESULT_OK and the
 * contact's id, which the settings mark as verified; a code the server rejects shows the
 * wrong-code error.
 */
public final class VerifyCodeSubscriber implements Observer<ServiceResponse> {

    public final PhoneVerificationPresenter presenter;

    public VerifyCodeSubscriber(PhoneVerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The request can end after the screen is gone; without this check the calls below would
        // dereference a null view.
        if (presenter.view == null) {
            return;
        }
        presenter.hideProgress();
        // An ApiException means the server answered: it only sets the presenter's errorShown flag
        // and calls setBusy(true), while any other failure goes to showRequestError.
        if (e instanceof ApiException) {
            presenter.errorShown = true;
            presenter.view.setBusy(true);
        } else {
            presenter.showRequestError(e);
        }
    }

    @Override
    public void onNext(ServiceResponse response) {
        if (presenter.view == null) {
            return;
        }
        presenter.hideProgress();
        presenter.tracker.trackEvent("Phone Verification", "Verified", presenter.analyticSource);
        // The cast assumes the view is a PhoneVerificationActivity; any other view type throws
        // ClassCastException here.
        Activity activity = (PhoneVerificationActivity) presenter.view;
        Intent data = new Intent();
        // The caller must read the contact id from the result intent under exactly this key.
        data.putExtra("PhoneVerificationActivity.verify_contact_id", presenter.contact.getId());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
