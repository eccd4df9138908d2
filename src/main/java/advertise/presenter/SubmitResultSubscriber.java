/*
 * Ends the advertise flow after a save result arrives. If the view is still attached, success
 * posts a sticky AccountUpdatedEvent and notifies the fragment's listener, while failure reloads
 * account info.
 */
package advertise.presenter;

import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;

import app.account.ResultCallbackBase;
import bus.AppEventBus;
import events.AccountUpdatedEvent;
import saving.SaveResult;

public final class SubmitResultSubscriber extends ResultCallbackBase {

    public final AdSubmitPresenter presenter;

    public SubmitResultSubscriber(AdSubmitPresenter adSubmitPresenter) {
        this.presenter = adSubmitPresenter;
    }

    @Override // app.account.ResultCallbackBase
    public final void onNext(Object obj) {
        SaveResult saveResult = (SaveResult) obj;
        AdSubmitPresenter adSubmitPresenter = this.presenter;
        // When the view is null, the result is dropped without any action.
        if (adSubmitPresenter.view != null) {
            if (saveResult.success) {
                AppEventBus.getInstance().postSticky(new AccountUpdatedEvent());
                ((AdvertiseFragment) adSubmitPresenter.view).listener.onAdvertiseFinished();
                return;
            }
            adSubmitPresenter.loadAccountInfo();
        }
    }
}
