/*
 * Click listener with three actions selected by type. The ad detail branch opens
 * MoreAdsFromCustomerActivity, passing a customer number through the intent. The about branch
 * opens OpenSourceActivity. The last branch forwards a credits update from an autopush status view
 * to the MyCreditsFragment reached through its listener, using that fragment's current request
 * code.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import ad.contact.AdContactPresenter;
import app.credits.ConversationClickListener;
import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.MoreAdsFromCustomerActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.OpenSourceActivity;
import de.teldetec.kleinanzeigen.ui.view.AutopushStatusView;

/**
 * Type 0 expects an AbstractAdDetailFragment, 1 an AboutTeldetecActivity, and any other value an
 * AutopushStatusView.
 */
public final class CustomerAdsClickListener implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public CustomerAdsClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment)target;
                AdContactPresenter contactPresenter = fragment.adDetailPresenter;
                AdResult adResult = fragment.adResult;

                String customerNumber;
                // When the presenter's comingFromMyAds is set, the customer number stored in
                // preferences is used, or an empty string if none is stored; otherwise the number
                // on the loaded ad is used.
                if (contactPresenter.comingFromMyAds) {
                    customerNumber = contactPresenter.preferences.getPreferences().getString("customerNumber", "");
                } else {
                    customerNumber = adResult.getCustomerNo();
                }
                // The intent is started from the presenter's view, which must be an
                // AbstractAdDetailFragment, rather than from the target fragment.
                Fragment adDetailView = (AbstractAdDetailFragment) contactPresenter.view;
                Intent intent = new Intent(adDetailView.getActivity(), MoreAdsFromCustomerActivity.class);
                intent.putExtra("CustomerAdsActivity.customerNumber", customerNumber);
                adDetailView.startActivity(intent);
                break;
            case 1:
                AboutTeldetecActivity activity = (AboutTeldetecActivity)target;
                activity.getClass();
                activity.startActivity(new Intent(activity, OpenSourceActivity.class));
                break;
            default:
                AutopushStatusView.Listener listener = ((AutopushStatusView)target).listener;
                // With no listener attached the click does nothing.
                if (listener == null)
                    break;

                // The listener must be a ConversationClickListener whose fragment is a
                // MyCreditsFragment with a MyCreditsFragment as presenter view, or a cast throws.
                MyCreditsFragment fragment1 = (MyCreditsFragment)((MyCreditsFragment)((ConversationClickListener)listener).fragment).presenter.view;
                fragment1.creditsListener.onCreditsUpdated(fragment1.currentRequestCode);
            }
    }
}
