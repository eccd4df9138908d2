/*
 * Click listener that either tells a more-ads fragment's listener there are no ads (type 0) or
 * calls PhoneVerificationActivity.goBackDelayed on the target activity (any other type).
 */
package app.ui.listeners2;

import android.view.View;

import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractMoreAdsFromCustomerFragment;
import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;

public final class RetryClickListener implements View.OnClickListener
{
    /**
     * The target's class must match the type, or the cast in onClick throws.
     */
    public final int type;
    public final Object target;

    public RetryClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ((AbstractMoreAdsFromCustomerFragment)target).listener.onNoAds();
                break;
            default:
                PhoneVerificationActivity.goBackDelayed((PhoneVerificationActivity)target);
        }
    }
}
