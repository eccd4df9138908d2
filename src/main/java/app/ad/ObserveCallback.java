package app.ad;

import app.serviceresult.ServiceResultBase;
import error.ApiException;
import result.ObserveAdResult;

public final class ObserveCallback implements rj.c_2
{
    public final AdBookmarkPresenter presenter;

    public ObserveCallback(AdBookmarkPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void a()
    {
    }

    @Override
    public void onError(Throwable e)
    {
        String message = e instanceof ApiException ? ((ApiException) e).errorMessage : null;
        // A null message makes showBookmarkError use its default text.
        AdBookmarkPresenter.showBookmarkError(presenter, message);
        // On error the ad is reported as not bookmarked.
        AdBookmarkPresenter.notifyBookmarkChanged(presenter, false);
    }

    @Override
    public void d(Object o)
    {
        // The cast requires the stream to emit an ObserveAdResult.
        ServiceResultBase serviceResultBase = (ObserveAdResult) o;

        if (!serviceResultBase.isSuccess())
        {
            AdBookmarkPresenter.showBookmarkError(presenter, null);
        }

        // The reported bookmark state equals the success of the request.
        AdBookmarkPresenter.notifyBookmarkChanged(presenter, serviceResultBase.isSuccess());
    }
}
