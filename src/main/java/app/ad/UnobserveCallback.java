/*
 * Receives the result of removing a bookmark on the main thread, shows a toast when it fails and
 * passes the outcome to AdBookmarkPresenter, which posts the watch-list event.
 */
package app.ad;

import api.ApiException;
import rx.Observer;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import app.serviceresult.ServiceResultBase;
import observe.UnobserveAdResponse;

public final class UnobserveCallback implements Observer
{
    public final AdBookmarkPresenter presenter;

    public UnobserveCallback(AdBookmarkPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable e)
    {
        String message = e instanceof ApiException ? ((ApiException) e).errorMessage : null;
        Context context = presenter.context;
        // A null or blank message falls back to the unobserve_ad_failed text.
        Toast.makeText(context, TextUtils.isEmpty(message) ? context.getString(R.string.unobserve_ad_failed) : message, Toast.LENGTH_LONG).show();
        // After an error, the ad is reported as still bookmarked.
        AdBookmarkPresenter.notifyBookmarkChanged(presenter, true);
    }

    @Override
    public void onNext(Object o)
    {
        // The cast requires the stream to emit an UnobserveAdResponse.
        ServiceResultBase serviceResultBase = (UnobserveAdResponse) o;

        if (!serviceResultBase.isSuccess())
        {
            Context context = presenter.context;
            Toast.makeText(context, context.getString(R.string.unobserve_ad_failed), Toast.LENGTH_LONG).show();
        }

        // The flag is the ad's bookmarked state, so success reports false and failure reports
        // true.
        AdBookmarkPresenter.notifyBookmarkChanged(presenter, !serviceResultBase.isSuccess());
    }
}
