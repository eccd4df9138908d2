/*
 * Observer for the featured upsell request made in AdSubmitPresenter.onAdSubmitted. A result hides
 * the send overlay and opens AdvertiseAutopushActivity with the options, the fragment ad's number,
 * the customer id and the source name. The activity is started with request code 6, so its result
 * comes back to the fragment. An error only hides the overlay, so no screen opens and the
 * submission does not finish.
 */
package advertise.presenter;

import rx.Observer;
import android.content.Intent;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import contract.AdvertiseView;


public final class UpsellOptionsCallback implements Observer {
    public final AdSubmitPresenter presenter;
    /**
     * The customer id given by onAdSubmitted, passed on as an extra.
     */
    public final String customerId;

    public UpsellOptionsCallback(AdSubmitPresenter presenter, String customerId) {
        this.presenter = presenter;
        this.customerId = customerId;
    }

    @Override
    public void onNext(Object o) {
        UpsellOptionsModel result = (UpsellOptionsModel) o;

        AdSubmitPresenter presenter = this.presenter;
        ((AdvertiseFragment) presenter.view).showSendOverlay(false);
        AdvertiseFragment fragment = (AdvertiseFragment) presenter.view;
        Intent intent = new Intent(fragment.getActivity(), AdvertiseAutopushActivity.class);
        intent.putExtra("AutopushActivity.upsellOptions", result);
        intent.putExtra("AutopushActivityadNumber", fragment.ad.getAdNumber());
        intent.putExtra("AutopushActivitycustomerId", customerId);
        intent.putExtra("AutopushActivity.sourceName", fragment.getArguments().getString(AdvertiseFragment.ARG_SOURCE_NAME));
        // Request code 6; the result returns to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 6);
    }

    @Override
    public void onError(Throwable e) {
        e.getMessage();
        AdvertiseView view = presenter.view;
        ((AdvertiseFragment) view).showSendOverlay(false);
    }

    @Override
    public void onCompleted() {

    }
}
