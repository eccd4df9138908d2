/*
 * Handles the upsell options loaded for RenewPresenter's ad and opens the renew fragment of
 * RenewActivity. Both callbacks read the presenter's view and do nothing once it is null. An error
 * hides the progress, shows the generic message and closes the screen, while received options set
 * the presenter's autoPush flag before the fragment is shown.
 */
package presenters;

import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;

import rx.Observer;

/**
 * Receives the options of the ad's category and shows the renew choices: a free renewal when one
 * of the options is free, and auto push instead of a paid renewal when the category offers it.
 */
public final class AdLoadHandler implements Observer<UpsellOptionsModel> {

    public final RenewPresenter presenter;

    public AdLoadHandler(RenewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        RenewActivity activity = (RenewActivity) presenter.view;
        if (activity == null) {
            return;
        }
        activity.setProgressVisible(false);
        Toast.makeText(activity, R.string.common_error_trylater_message, Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onNext(UpsellOptionsModel options) {
        RenewActivity activity = (RenewActivity) presenter.view;
        if (activity == null) {
            return;
        }
        // freeOption becomes true if any upsell in the list has enabled set, and a null list or
        // one with none enabled gives false. For example, three upsells with only the second
        // enabled gives true.
        boolean freeOption = false;
        if (options.upsells != null) {
            for (UpsellModel upsell : options.upsells) {
                if (upsell.enabled) {
                    freeOption = true;
                }
            }
        }
        // The flag is stored on the presenter, which outlives this callback, and the same value is
        // passed to the fragment below.
        presenter.autoPush = options.featured;
        activity.setProgressVisible(false);
        activity.showRenewFragment(freeOption, options.featured);
    }
}
