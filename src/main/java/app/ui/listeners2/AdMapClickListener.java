/*
 * Click listener with two actions chosen by type. Type 0, on an ad detail fragment, opens
 * AdLocationActivity with the ad city's latitude, longitude and headline, but only when actions
 * are enabled and an ad result is set; while the latitude is still null it shows a long
 * still-loading toast instead. Any other type finishes the BaseAdLocationActivity given as target.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.flavor.ui.AdLocationActivity;
import de.teldetec.kleinanzeigen.addetail.presentation.view.fragment.AbstractAdDetailFragment;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;
import de.teldetec.kleinanzeigen.ui.activity.BaseAdLocationActivity;

public final class AdMapClickListener implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public AdMapClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AbstractAdDetailFragment fragment = (AbstractAdDetailFragment)target;
                // Clicks are ignored while actionsEnabled is false or no ad result is set yet.
                if (!fragment.actionsEnabled) {
                    break;
                }

                AdResult adResult = fragment.adResult;
                if (adResult == null)
                    break;
                else {
                    // A null latitude is read as the ad still loading; the longitude is not
                    // checked here.
                    if (adResult.getCityLatDecimal() == null) {
                        Toast.makeText(fragment.getActivity(), R.string.addetail_still_loading, 1).show();
                    } else {
                        fragment.tracker.trackEvent("Ads", "Detail Map Clicked", fragment.getAdTitle());
                        double lat = 0.0;
                        double lng = 0.0;

                        // A failed parse leaves the unparsed value at 0.0 and the activity still
                        // starts: if the latitude parses to 47.5 but the longitude throws, the
                        // extras are 47.5 and 0.0.
                        try {
                            lat = Double.parseDouble(fragment.adResult.getCityLatDecimal());
                            lng = Double.parseDouble(fragment.adResult.getCityLonDecimal());
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        Intent intent = new Intent(fragment.getActivity(), AdLocationActivity.class);
                        intent.putExtra(BaseAdLocationActivity.EXTRA_LAT, lat);
                        intent.putExtra(BaseAdLocationActivity.EXTRA_LNG, lng);
                        intent.putExtra(BaseAdLocationActivity.EXTRA_DESC, fragment.adResult.getHeadline());
                        fragment.startActivity(intent);
                    }
                }
                break;
            default:
                BaseAdLocationActivity activity = (BaseAdLocationActivity)target;
                String extraLat = BaseAdLocationActivity.EXTRA_LAT;
                // Only closes this screen; no result is set before finishing.
                activity.finish();
            }
    }
}
