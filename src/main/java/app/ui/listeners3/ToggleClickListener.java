/*
 * Click listener with two actions chosen by kind. Kind 0 switches the main presenter to tab 1. Any
 * other kind requests location with 1 and promo_list through the search results presenter behind a
 * location promo holder, the same request ActionClickListener makes.
 */
package app.ui.listeners3;

import android.view.View;

import app.navigation2.MainPresenter;
import app.navigation2.SearchResultsPresenter;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.LocationRequestPromoViewHolder;

public final class ToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ToggleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainPresenter presenter = ((AbstractMainActivity) target).presenter;
                // A tap on tab 1 while it is already current does nothing, so the page view is not
                // tracked again.
                if (presenter.currentTab != 1) {
                    presenter.trackSearchResultPage();
                    presenter.selectTab(1);
                    // The start screen is shown only while the presenter is not yet initialized.
                    if (!presenter.initialized) {
                        presenter.showStartScreen();
                    }
                }
                break;
            default:
                SearchResultsPresenter resultsPresenter = (SearchResultsPresenter) ((LocationRequestPromoViewHolder) target).callbacks;
                resultsPresenter.navigator.requestLocation(1, "promo_list");
                break;
        }
    }

}
