package advertise.presenter;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import java.util.List;

import subscriber.Observer;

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
        ((AdvertiseFragment) adSubmitPresenter.view).showLoading(false);
        ((AdvertiseFragment) adSubmitPresenter.view).upsellOptions = upsellOptionsModel;
        List<UpsellModel> list = upsellOptionsModel.upsells;
        // A null or empty upsell list hides the section, but the model is still stored on the
        // fragment.
        if (list != null && list.size() > 0) {
            ((AdvertiseFragment) adSubmitPresenter.view).showUpsellOptions();
        } else {
            ((AdvertiseFragment) adSubmitPresenter.view).hideUpsellOptions();
        }
    }

    @Override // subscriber.Observer
    public final void onError(Throwable th) {
        // A failure only ends the loading indicator and leaves the upsell section as it was.
        th.getMessage();
        ((AdvertiseFragment) this.presenter.view).showLoading(false);
    }
}
