/*
 * Click listener with two actions. Type 0 opens ImmoscoutWebViewActivity from an ad detail
 * fragment and passes the fragment's ad result as the "ad" extra. Any other type asks a
 * BaseAdLocationActivity for fine location permission with request code 0 and stores
 * showAdLocationRationale as false.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.app.ActivityCompat;

import de.teldetec.kleinanzeigen.addetail.presentation.view.activity.ImmoscoutWebViewActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.ui.activity.BaseAdLocationActivity;

import java.util.HashMap;

public final class ImmoscoutClickListener implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public ImmoscoutClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment)target;
                HashMap map = AbstractAdDetailFragment.structLabels;
                fragment.getClass();
                fragment.startActivity((new Intent(fragment.getActivity(), ImmoscoutWebViewActivity.class)).putExtra("ad", fragment.adResult));
                break;
            default:
                BaseAdLocationActivity activity = (BaseAdLocationActivity)target;
                String extraLat = BaseAdLocationActivity.EXTRA_LAT;

                activity.getClass();
                // The answer reaches the activity's onRequestPermissionsResult with request code
                // 0.
                ActivityCompat.requestPermissions(activity, new String[] { "android.permission.ACCESS_FINE_LOCATION" }, 0);
                SharedPreferences.Editor editor = activity.settings.getPreferences().edit();

                // The flag is written right after the request, before the user answers, and apply
                // saves it asynchronously.
                editor.putBoolean("showAdLocationRationale", false);
                editor.apply();
            }
    }
}
