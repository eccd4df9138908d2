/*
 * Observer that feeds each loaded AdDetailData to AbstractAdDetailFragment.handleAdResult and
 * treats every error the same way, hiding the loading indicator and posting a NoAdNumberEvent with
 * no case split by error type.
 */
package app.ui.listeners2;

import rx.Observer;
import android.view.View;

import addetail.AdDetailData;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;

import java.util.HashMap;

public final class AdLoadErrorCallback implements Observer
{
    public final AbstractAdDetailFragment fragment;

    public AdLoadErrorCallback(AbstractAdDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onNext(Object data) {
        AdDetailData adDetailData = (AdDetailData)data;
        AbstractAdDetailFragment.handleAdResult(fragment, adDetailData);
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.getMessage();
        HashMap map = AbstractAdDetailFragment.structLabels;
        AbstractAdDetailFragment fragment = this.fragment;
        // The indicator is hidden before the event is posted.
        fragment.setLoadingVisibility(View.GONE);

        fragment.eventBus.post(new AbstractAdDetailFragment.NoAdNumberEvent());
    }
}
