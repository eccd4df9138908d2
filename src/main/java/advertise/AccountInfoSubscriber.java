/*
 * Reacts to the re-sign-in stream for the insert form. A success loads the account info; a failure
 * clears the loading flag and refreshes the progress display.
 */
package advertise;

import advertise.presenter.AdSubmitPresenter;

import rx.Observer;

/**
 * Result of signing in again when the insert form opens: the customer's insert options are then
 * loaded. A failed sign-in only ends the account loading.
 */
public final class AccountInfoSubscriber implements Observer<Object> {

    public final AdSubmitPresenter presenter;

    public AccountInfoSubscriber(AdSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Cleared first, so updateProgress sees the finished state.
        presenter.isLoadingAccount = false;
        AdSubmitPresenter.updateProgress(presenter);
    }

    @Override
    public void onNext(Object result) {
        // The emitted value is ignored; every emission triggers a load.
        presenter.loadAccountInfo();
    }
}
