/*
 * Stateless dialog button handler. Each click posts a new MyAdsFragment.Marker on the default
 * EventBus, so only subscribers registered at that moment receive it.
 */
package listeners;

import android.content.DialogInterface;

import de.greenrobot.event.EventBus;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;

/**
 * The confirm button of the delete dialog: posts the confirmation, which MyAdsPresenter answers by
 * deleting the selected ad.
 */
public final class DeleteAdClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new MyAdsFragment.Marker());
    }
}
