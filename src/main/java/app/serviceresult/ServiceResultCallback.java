/*
 * Retrofit callback that reports through EventBus instead of returning results. On success it
 * stores the reply in the holder, then posts the holder as a sticky event. On failure it posts the
 * holder unchanged, so subscribers must check isFailed.
 */
package app.serviceresult;

import de.greenrobot.event.EventBus;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ServiceResultCallback<T extends ServiceResultBase> implements Callback<T> {

    public final ServiceResultHolder<T> holder;

    public ServiceResultCallback(ServiceResultHolder<T> holder) {
        this.holder = holder;
    }

    @Override
    public final void success(T t, Response response) {
        this.holder.result = t;
        // Sticky posting keeps the latest holder, so subscribers registered later still receive
        // it.
        EventBus.getDefault().postSticky(holder);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        // The result is left untouched, so it stays null unless an earlier success on this holder
        // set it.
        EventBus.getDefault().postSticky(holder);
    }
}
