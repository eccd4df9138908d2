/*
 * Receives the result of adding a bookmark on the main thread and passes it to
 * AdBookmarkPresenter, which shows an error toast and posts the watch-list event.
 */
package app.ad;

import api.ApiException;
import rx.Observer;
import app.serviceresult.ServiceResultBase;
import observe.ObserveAdResponse;

public final class ObserveCallback implements Observer
{
    public final AdBookmarkPresenter presenter;

    public ObserveCallback(AdBookmarkPresenter presenter)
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
        // Only an ApiException carries its own message. Other errors pass null, so the presenter's
        // default text is shown.
        String message = e instanceof ApiException ? ((ApiException) e).errorMessage : null;
        AdBookmarkPresenter.showBookmarkError(presenter, message);
        AdBookmarkPresenter.notifyBookmarkChanged(presenter, false);
    }

    @Override
    public void onNext(Object o)
    {
        // The cast requires the stream to emit an ObserveAdResponse.
        ServiceResultBase serviceResultBase = (ObserveAdResponse) o;

        if (!serviceResultBase.isSuccess())
        {
            AdBookmarkPresenter.showBookmarkError(presenter, null);
        }

        // The event reports the ad as bookmarked only when the response is successful.
        AdBookmarkPresenter.notifyBookmarkChanged(presenter, serviceResultBase.isSuccess());
    }
}
