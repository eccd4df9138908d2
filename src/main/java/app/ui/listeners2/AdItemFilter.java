/*
 * Combines a divider rule for a RecyclerView list with an RxJava mapping step for attachment
 * service responses. Rows held by an AdViewHolder get no divider; every other holder type gets
 * one. call returns a one-item Observable for a successful response and an error Observable
 * carrying an ApiException otherwise, the shape flatMap expects.
 */
package app.ui.listeners2;

import api.ApiException;
import rx.functions.Func1;
import rx.Observable;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.model.AttachmentServiceResponse;
import app.serviceresult.ServiceResultBase;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;

import filters.DividerFilter;

public final class AdItemFilter extends DividerFilter implements Func1
{
    @Override
    public final boolean hasDivider(RecyclerView.ViewHolder holder) {
        return !(holder instanceof AdViewHolder);
    }

    // passes a successful response on and turns any other into an error
    @Override
    public final Object call(Object serviceResult) {
        // The input must be an AttachmentServiceResponse or the cast throws.
        ServiceResultBase response = (AttachmentServiceResponse)serviceResult;

        boolean success;
        // Both checks must hold: a response without service info counts as failed even if
        // isSuccess would report true.
        if (response.hasServiceInfo() && response.isSuccess()) {
            success = true;
        } else {
            success = false;
        }

        Object singleObservable;
        if (success) {
            singleObservable = Observable.just(response);
        } else {
            singleObservable = Observable.error(new ApiException(response));
        }

        return singleObservable;
    }
}
