/*
 * Generated ButterKnife binding that looks up the promo holder's button and caption views in the
 * given root and stores them in the holder's fields, then clears them again in unbind(), which
 * works for one call only.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import android.view.View;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LocationRequestPromoViewHolder_ViewBinding implements Unbinder {
    public LocationRequestPromoViewHolder target;

    public LocationRequestPromoViewHolder_ViewBinding(LocationRequestPromoViewHolder target, View source) {
        this.target = target;

        target.requestLocationButton = Utils.findRequiredView(source, R.id.search_list_location_request_promo_button, "field 'requestLocationButton'");
        // Besides the lookup, the caption is cast to TextView; a missing view or a wrong type
        // fails with an exception naming the field.
        target.requestLocationButtonCaption = Utils.castView(Utils.findRequiredView(source, R.id.search_list_location_request_promo_button_caption, "field 'requestLocationButtonCaption'"), R.id.search_list_location_request_promo_button_caption, "field 'requestLocationButtonCaption'", TextView.class);
    }

    @Override
    public final void unbind() {
        LocationRequestPromoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.requestLocationButton = null;
        target.requestLocationButtonCaption = null;
    }
}
