/*
 * Dialog click handler holding its screen as a plain Object; a click casts target to
 * AdvertiseUpsellActivity and calls onFreeChosen(false) on it.
 */
package dialogactions;

import android.content.DialogInterface;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;

/**
 * Retry button of the failed-payment dialog of the upsell screen (kind 1): starts the payment
 * again.
 */
public final class DialogRetryClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogRetryClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A target of any other type makes the cast throw ClassCastException when the button is
     * pressed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((AdvertiseUpsellActivity) target).onFreeChosen(false);
    }
}
