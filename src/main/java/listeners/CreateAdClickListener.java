/*
 * Opens AdvertiseActivity with an explicit intent and no extras. It is started from the fragment,
 * so the own-ads list stays underneath it.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;

/**
 * The pen button of the own-ads list: opens the insert form for a new ad.
 */
public final class CreateAdClickListener implements View.OnClickListener {

    public final MyAdsFragment fragment;

    public CreateAdClickListener(MyAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity supplies the intent's context, and it is null while the fragment is
        // detached.
        fragment.startActivity(new Intent(fragment.getActivity(), AdvertiseActivity.class));
    }
}
