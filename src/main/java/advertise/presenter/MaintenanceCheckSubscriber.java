/*
 * Gates ad submission on a maintenance flag. When the flag is enabled, the send overlay is hidden
 * and a dialog shows the flag's message, and submission stops there. Otherwise, a new ad without
 * an ad number first fetches a number and hands off to ProgressSubscriber, while an ad that
 * already has a number goes straight to media upload. Errors hide the overlay and show the generic
 * submit error.
 */
package advertise.presenter;

import rx.Observer;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import rx.schedulers.Schedulers;

import app.service.AdInfoApiHolder;
import app.service.ResultMapper;
import app.state.FlagState;
import rx.android.schedulers.AndroidSchedulers;
import contract.AdvertiseView;

public final class MaintenanceCheckSubscriber implements Observer {
    public final AdSubmitPresenter presenter;
    public final AdResult result;

    public MaintenanceCheckSubscriber(AdSubmitPresenter adSubmitPresenter, AdResult adResult) {
        this.presenter = adSubmitPresenter;
        this.result = adResult;
    }

    @Override // subscriber.Observer
    public final void onCompleted() {
    }

    @Override // subscriber.Observer
    public final void onNext(Object obj) {
        FlagState flagState = (FlagState) obj;
        boolean enabled = flagState.enabled;
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        if (enabled) {
            ((AdvertiseFragment) adSubmitPresenter.view).showSendOverlay(false);
            AdvertiseView adView = adSubmitPresenter.view;
            String message = flagState.message;
            Fragment fragment = (AdvertiseFragment) adView;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.maintenance_alert_title);
            String string = fragment.getString(R.string.maintenance_advertising, message);
            builder.setMessage(string);
            builder.setPositiveButton(R.string.common_button_ok, null);
            // The dialog cannot be dismissed by back or an outside tap, and its OK button has no
            // listener, so it only closes the dialog and nothing resumes.
            builder.setCancelable(false);
            builder.show();
        } else if (this.result.getAdNumber() == null) {
            adSubmitPresenter.isNewAd = true;
            AdInfoApiHolder adInfoApiHolder = adSubmitPresenter.insertAdUseCase;
            // The number is fetched on the io scheduler and delivered on the main thread, and the
            // subscription is kept on the presenter in contactsSubscription.
            adSubmitPresenter.contactsSubscription = adInfoApiHolder.api.getAdNumber().flatMap(new ResultMapper(0, adInfoApiHolder)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ProgressSubscriber(adSubmitPresenter));
        } else {
            adSubmitPresenter.isNewAd = false;
            AdSubmitPresenter.uploadMedia(adSubmitPresenter);
        }
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        ((AdvertiseFragment) adSubmitPresenter.view).showSendOverlay(false);
        th.getMessage();
        adSubmitPresenter.showSubmitError();
    }
}
