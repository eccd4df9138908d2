/*
 * Row holder for a location-request promo in a search list. The constructor binds the views and
 * keeps the listener. bind() then attaches handlers to the whole row and to the button, and fills
 * the button caption from a format string, so the views must already be bound.
 */
package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

import app.ad.SearchStateListener;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import app.ui.listeners3.ActionClickListener;
import app.ui.listeners3.ToggleClickListener;

import searchholders.SearchHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LocationRequestPromoViewHolder extends RecyclerView.ViewHolder implements SearchHolder {
    public static final int NO_POSITION = 0;

    @BindView(R.id.search_list_location_request_promo_button)
    View requestLocationButton;

    @BindView(R.id.search_list_location_request_promo_button_caption)
    TextView requestLocationButtonCaption;

    public final SearchStateListener callbacks;

    public LocationRequestPromoViewHolder(final View root_view, SearchStateListener callbacks) {
        super(root_view);

        // Fills the annotated fields through the generated binding class, which is why they stay
        // package-private; this runs before bind() reads them.
        ButterKnife.bind(this, root_view);

        this.callbacks = callbacks;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    public final void bind() {
        itemView.setOnClickListener(new ActionClickListener(2, this));
        requestLocationButton.setOnClickListener(new ToggleClickListener(1, this));

        requestLocationButtonCaption.setText(itemView.getResources().getString(R.string.location_request_list_button_format, 50));
    }

}
