/*
 * Stores upsell options loaded for the advertise screen directly on the fragment and hides the
 * send overlay. An error only hides the overlay and leaves any earlier options in place.
 */
package advertise.presenter;

import rx.Observer;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import java.util.List;


public final class UpsellOptionsSubscriber implements Observer {
    public final AdSubmitPresenter presenter;

    public UpsellOptionsSubscriber(AdSubmitPresenter adSubmitPresenter) {
        this.presenter = adSubmitPresenter;
    }

    @Override // subscriber.Observer
    public final void onCompleted() {
    }

    @Override // subscriber.Observer
    public final void onNext(Object obj) {
        UpsellOptionsModel upsellOptionsModel = (UpsellOptionsModel) obj;
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        ((AdvertiseFragment) adSubmitPresenter.view).showSendOverlay(false);
        ((AdvertiseFragment) adSubmitPresenter.view).upsellOptions = upsellOptionsModel;
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        th.getMessage();
        ((AdvertiseFragment) this.presenter.view).showSendOverlay(false);
    }
}
