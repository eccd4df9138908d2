/*
 * Click listener with three actions selected by type. Type 0 shares the ad shown in an ad detail
 * fragment as plain text through the system chooser, with a subject and a body that embeds the
 * ad's link. Type 1 opens the location source settings from an AdvertiseEditorFragment and waits
 * for a result with request code 2. Any other type finishes the AbstractPictureViewerActivity
 * given as target.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import ad.contact.AdContactPresenter;
import app.ads4.AdDetailView;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.ui.activity.AbstractPictureViewerActivity;

public final class ShareClickListener implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public ShareClickListener(int type, Object target) {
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
                // With no ad result loaded, nothing is shared or tracked.
                if (adResult == null) {
                    contactPresenter.getClass();
                } else {
                    // The ad's href URL serves both as the tracking label and as the value filled
                    // into the body format string.
                    contactPresenter.tracker.trackEvent("Ads", "Native_Share_Top", adResult.getHrefUrl());
                    AdDetailView adDetailView = contactPresenter.view;
                    String url = adResult.getHrefUrl();
                    // The chooser is started from the presenter's view rather than the target
                    // fragment; both must be AbstractAdDetailFragment.
                    Fragment shareFragment = (AbstractAdDetailFragment) adDetailView;
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT",
                            shareFragment.getString(R.string.share_ad_email_subject));
                    shareIntent.putExtra("android.intent.extra.TEXT",
                            shareFragment.getString(R.string.share_ad_email_body_format, url));
                    // createChooser shows the app picker with its label on every share, even if
                    // the user set a default app for ACTION_SEND.
                    shareFragment.startActivity(Intent.createChooser(shareIntent,
                            shareFragment.getString(R.string.share_ad_chooser_label)));
                }
                break;
            case 1:
                AdvertiseEditorFragment editorFragment = (AdvertiseEditorFragment)target;
                editorFragment.getClass();
                Intent locationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // The settings screen's result returns to the fragment's onActivityResult with
                // request code 2.
                editorFragment.startActivityForResult(locationIntent, 2);
                break;
            default:
                AbstractPictureViewerActivity activity = (AbstractPictureViewerActivity)target;
                activity.finish();
            }
    }
}
