/*
 * Routes clicks from four kinds of screen elements through one listener. The kind number chosen at
 * construction decides how target is cast and acted on.
 */
package app.ui.clicklisteners;

import android.view.View;

import de.teldetec.kleinanzeigen.inbox.presentation.view.activity.InboxImageGridActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchToolsViewHolder;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;


    /**
     * kind and target must agree, or onClick throws ClassCastException.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0:
                ((InboxImageGridActivity)target).onBackPressed();
                break;
            // Posts an EditedAdResult that wraps the holder's ad result on the holder's own event
            // bus.
            case 1:
                MyAdsAdapter.AdViewHolder holder = (MyAdsAdapter.AdViewHolder)target;
                MyAdsAdapter.EditedAdResult event = new MyAdsAdapter.EditedAdResult(holder.item.adResult);
                holder.eventBus.post(event);
                break;
            // Asks the fragment's location finder for a location, passing 3 and "filter_screen".
            case 2:
                ((AbstractSearchFilterFragment)target).presenter.locationFinder.requestLocation(3, "filter_screen");
                break;
            // Every other kind, including negative ones, treats target as a SearchToolsViewHolder
            // and opens its sort popup.
            default:
                SearchToolsViewHolder.showSortPopup((SearchToolsViewHolder)target);
        }
    }
}
