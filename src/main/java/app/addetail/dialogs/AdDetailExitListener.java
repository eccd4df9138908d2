package app.addetail.dialogs;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;

/**
 * Dialog click listener: case 0 finishes the ad detail activity, any other case calls
 * {@code finishWithSuccess()} on the upsell activity held by the presenter.
 */
public final class AdDetailExitListener implements DialogInterface.OnClickListener {

    /**
     * Selects the action in onClick: 0 finishes the owner, any other value goes the upsell path.
     */
    public final int action;

    public final AppCompatActivity owner;

    public AdDetailExitListener(AppCompatActivity owner, int flag) {
        this.action = flag;
        this.owner = owner;
    }

    /**
     * The pressed button is ignored; only the flag given at construction decides the action.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                owner.finish();
                break;
            default:
                // For any flag other than 0 the owner must be an AdvertiseUpsellActivity, or the
                // cast throws ClassCastException.
                ((AdvertiseUpsellActivity) ((AdvertiseUpsellActivity) owner).presenter.view).finishWithSuccess();
                break;
        }
    }
}
