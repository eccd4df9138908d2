/*
 * Handles the answer of the renew request for RenewPresenter, then closes or informs
 * RenewActivity. Both callbacks read the presenter's view and stop once it is null, but success
 * tracks the renewal before that check.
 */
package presenters;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import api.ApiException;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;

import rx.Observer;

/**
 * Result of the renew request: on success the screen closes with RESULT_OK so that the own-ads list
 * reloads; on failure the server's message, or the generic one, is shown.
 */
public final class RenewSuccessHandler implements Observer<Object> {

    public final RenewPresenter presenter;

    public RenewSuccessHandler(RenewPresenter presenter) {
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
        String message = e instanceof ApiException ? ((ApiException) e).errorMessage : null;
        // Only an ApiException can supply a message; any other error, or a null or empty
        // errorMessage, falls back to the try-later string. The screen stays open, unlike after a
        // failed options load.
        if (message == null || message.isEmpty()) {
            message = activity.getString(R.string.common_error_trylater_message);
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object result) {
        // This is tracked before the null check, so the completion counts even when the screen has
        // already closed.
        presenter.tracker.trackEvent("Ads", "Renew Ad Completion", "FREE");
        RenewActivity activity = (RenewActivity) presenter.view;
        if (activity == null) {
            return;
        }
        // The intent is empty: the result code alone tells the caller that the renewal worked.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
