/*
 * Receives a privacy settings result for PrivacyPresenter. A result is applied to the screen and
 * stored as lastResult, then the switches are enabled and progress is hidden. An error shows a
 * toast with the server message or unknown_error and closes the activity. Both callbacks do
 * nothing when presenter.view is null.
 */
package app.profile;

import rx.Observer;
import android.text.TextUtils;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.profile.presentation.view.activity.PrivacyActivity;

import privacymodel.PrivacySettingsUpdate;
import api.ApiException;

public final class PrivacySaveObserver implements Observer {

    public final PrivacyPresenter presenter;

    public PrivacySaveObserver(PrivacyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        if (presenter.view == null) {
            return;
        }

        String serverMessage = null;
        if (e instanceof ApiException) {
            serverMessage = ((ApiException) e).errorMessage;
        }

        PrivacyActivity activity = (PrivacyActivity) presenter.view;

        // A null or empty server message, or an error that is not an ApiException, falls back to
        // unknown_error.
        String message = !TextUtils.isEmpty(serverMessage) ? serverMessage
                : activity.getString(R.string.unknown_error);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public final void onNext(Object o) {
        PrivacySettingsUpdate update = (PrivacySettingsUpdate) o;
        if (presenter.view == null) {
            return;
        }

        PrivacyPresenter.applyResult(presenter, update);
        // Stored so that a later failed save in PrivacyPresenter can set the switches back to this
        // result.
        presenter.lastResult = update;

        ((PrivacyActivity) presenter.view).setSwitchesEnabled(true);
        ((PrivacyActivity) presenter.view).setProgressVisible(false);
    }

}
