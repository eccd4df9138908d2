/*
 * Single click listener for three kinds of target, selected by kind. The value of kind decides
 * which type target is cast to and what happens on the click.
 */
package app.ui.clicklisteners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxSendImageActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;

public final class SendImageClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;


    public SendImageClickDispatcher(int kind, Object target) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0:
                ((InboxSendImageActivity)target).onBackPressed();
                break;
            // Posts an UpsellAdResult that wraps the holder's ad result on the holder's event bus.
            case 1:
                MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder)target;
                MyAdsAdapter.UpsellAdResult event = new MyAdsAdapter.UpsellAdResult(holder.item.adResult);
                holder.eventBus.post(event);
                break;
            // Any other kind casts target to AbstractInsertAdSuccessDialog and dismisses it; a
            // different target throws ClassCastException.
            default:
                DialogFragment dialog = (AbstractInsertAdSuccessDialog)target;
                dialog.dismiss();
        }
    }
}
