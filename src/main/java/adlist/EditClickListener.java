/*
 * Turns a tap on a my-ads row's edit button into an event on that row's event bus.
 */
package adlist;

import android.view.View;

import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;

/**
 * Click on a row's edit button (kind 0): posts the edit event for the row's ad.
 */
public final class EditClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public EditClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // kind is never read; target must always be an AdViewHolder.
        MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder) target;
        // Reads holder.item at click time, so the event carries the ad bound to the row now, not
        // at construction.
        holder.eventBus.post(new MyAdsAdapter.ExpiredUpsellAdResult(holder.item.adResult));
    }
}
