/*
 * AsyncTask: the api call runs in doInBackground off the main thread, and onPostExecute wraps its
 * outcome in an event on the main thread. Sticky posting lets a subscriber that registers after
 * the load ended still receive the last event.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;

import app.model.ServiceResultResponse;
import app.serviceresult.ServiceResultHolder;
import de.greenrobot.event.EventBus;
import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;
import retrofit.RetrofitError;

/**
 * Loads one level of categories (the children of catPathNo, "0" for the root) in the given list
 * mode ("search" or "insert") and posts the result as a sticky event: type 1 as a
 * CategoryListEvent, any other type as a CategoryChildrenEvent. A failed call posts the event
 * without a result.
 */
public final class CategoryLoadTask extends AsyncTask<Void, Void, ServiceResultResponse> {

    public final TeldetecJsonApi api;
    public final Context context;
    public final String catPathNo;
    public final int type;
    public final String mode;

    public CategoryLoadTask(TeldetecJsonApi api, Context context, String catPathNo, int type, String mode) {
        this.api = api;
        this.context = context;
        this.catPathNo = catPathNo;
        this.type = type;
        this.mode = mode;
    }

    @Override
    protected final ServiceResultResponse doInBackground(Void... params) {
        try {
            // The second argument is the same for every load.
            return api.getCategories(catPathNo, "1", mode);
        } catch (RetrofitError e) {
            // Only RetrofitError is caught here; other exceptions are not handled.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(ServiceResultResponse response) {
        // Example: type 1 posts a CategoryListEvent; type 0 or 2 posts a CategoryChildrenEvent.
        ServiceResultHolder<ServiceResultResponse> event = type == 1
                ? new CategoryActivity.CategoryListEvent()
                : new CategoryActivity.CategoryChildrenEvent();
        // A null response here means the call failed.
        event.result = response;
        EventBus.getDefault().postSticky(event);
    }
}
