/*
 * Receives the ad number fetched for a new ad, stores it on the presenter's ad and starts the
 * media upload. On failure it hides the send overlay and shows the submit error.
 */
package advertise.presenter;

import rx.Observer;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

import app.elvotec.ElvoTecValue;

public final class ProgressSubscriber implements Observer {
    public final AdSubmitPresenter presenter;

    public ProgressSubscriber(AdSubmitPresenter adSubmitPresenter) {
        this.presenter = adSubmitPresenter;
    }

    @Override // subscriber.Observer
    public final void onCompleted() {
    }

    @Override // subscriber.Observer
    public final void onNext(Object obj) {
        ElvoTecValue elvoTecValue2 = (ElvoTecValue) obj;
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        // The number stays on adResult unless NewAdUploadSubscriber later clears it after a failed
        // upload.
        adSubmitPresenter.adResult.setAdNumber(elvoTecValue2.text);
        AdSubmitPresenter.uploadMedia(adSubmitPresenter);
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        ((AdvertiseFragment) adSubmitPresenter.view).showSendOverlay(false);
        th.getMessage();
        adSubmitPresenter.showSubmitError();
    }
}
