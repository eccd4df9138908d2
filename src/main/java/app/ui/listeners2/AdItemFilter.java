package app.ui.listeners2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiException;
import app.attachment.model.AttachmentServiceResponse;
import app.serviceresult.ServiceResultBase;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;
import de.teldetec.kleinanzeigen.ui.adapter.AdViewHolder;

public final class AdItemFilter implements eh.c_2.b_2, wj.e_2
{
    @Override
    public final boolean a(View view, RecyclerView recyclerView) {
        int defaultPosition = AbstractMoreAdsFromCustomerFragment.DEFAULT_POSITION;

        // Returns true for every child except one whose holder is an AdViewHolder.
        return !(recyclerView.J(view) instanceof AdViewHolder);
    }

    // passes a successful response on and turns any other into an error
    @Override
    public final Object call(Object serviceResult) {
        ServiceResultBase response = (AttachmentServiceResponse)serviceResult;

        boolean success;
        // A response without service info counts as a failure, even when its success flag is set.
        if (response.hasServiceInfo() && response.isSuccess()) {
            success = true;
        } else {
            success = false;
        }

        Object singleObservable;
        if (success) {
            singleObservable = new bk.h_2<>(response);
        } else {
            singleObservable = rj.b_2.b(new ApiException(response));
        }

        return singleObservable;
    }
}
