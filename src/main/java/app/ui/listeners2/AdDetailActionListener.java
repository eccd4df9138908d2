/*
 * Click listener that picks one of two actions by the type given at construction and casts the
 * untyped target to match. Type 0 starts contact for the ad shown in an ad detail fragment: it
 * fills the contact presenter with the ad's number and headline, then sends a logged-out user to
 * the login screen or, when logged in, prepares the contact request. Any other type opens
 * CommonWebViewActivity from an AboutTeldetecActivity with the "CommonWebViewActivity.security"
 * extra set to true.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import ad.contact.AdContactPresenter;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.login.presentation.view.activity.LoginActivity;
import de.teldetec.kleinanzeigen.ui.activity.AboutTeldetecActivity;
import de.teldetec.kleinanzeigen.ui.activity.CommonWebViewActivity;

public final class AdDetailActionListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick: 0 needs an AbstractAdDetailFragment target, any other value
     * an AboutTeldetecActivity; a mismatched target makes the cast throw ClassCastException.
     */
    public final int type;
    public final Object target;

    public AdDetailActionListener(int type, Object target) {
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

                contactPresenter.getClass();
                // The ad number and headline are copied into dialogId and mailFrom before the
                // login check, so they are set on both paths.
                contactPresenter.dialogId = adResult.getAdNumber();
                contactPresenter.mailFrom = adResult.getHeadline();
                if (!contactPresenter.preferences.isLoggedIn()) {
                    // Only the logged-out path sets this flag; the login intent carries request
                    // code 5 and the ad title, while the logged-in path goes straight to
                    // prepareContactRequest.
                    contactPresenter.initialized = true;
                    AbstractAdDetailFragment adDetailFragment = (AbstractAdDetailFragment) contactPresenter.view;
                    String address = adDetailFragment.getAdTitle();
                    Intent intent = LoginActivity.createIntent(adDetailFragment.getContext(), 5, address);
                    adDetailFragment.startActivity(intent);
                } else {
                    contactPresenter.prepareContactRequest();
                }
                break;
            default:
                AboutTeldetecActivity activity = (AboutTeldetecActivity)target;
                activity.getClass();
                Intent intent2 = new Intent(activity, CommonWebViewActivity.class);
                intent2.putExtra("CommonWebViewActivity.security", true);
                activity.startActivity(intent2);
            }
    }
}
