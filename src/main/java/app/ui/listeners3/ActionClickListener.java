/*
 * Runs one of three click actions chosen by kind, casting target to the type that action needs.
 * Kind 0 asks the main activity's presenter to open the advertise flow, and kind 1 hands a
 * RenewActivity to scheduleRenewBack. Any other kind requests location with 1 and promo_list
 * through the search results presenter of a location promo holder.
 */
package app.ui.listeners3;

import android.view.View;

import app.navigation2.SearchResultsPresenter;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.LocationRequestPromoViewHolder;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((AbstractMainActivity) target).presenter.openAdvertise();
                break;
            case 1:
                RenewActivity.scheduleRenewBack((RenewActivity) target);
                break;
            default:
                // The holder's callbacks must be a SearchResultsPresenter for this cast to
                // succeed.
                SearchResultsPresenter presenter = (SearchResultsPresenter) ((LocationRequestPromoViewHolder) target).callbacks;
                presenter.navigator.requestLocation(1, "promo_list");
                break;
        }
    }

}
