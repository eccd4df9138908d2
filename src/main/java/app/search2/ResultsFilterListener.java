/*
 * Checkbox listener for the free-price filter. It stores the state on the fragment's presenter and
 * disables the price fields while free is checked. It then recounts the active filters and reruns
 * the search.
 */
package app.search2;

import android.widget.CompoundButton;

import app.search.filter.SearchFilterPresenter;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

public final class ResultsFilterListener implements CompoundButton.OnCheckedChangeListener {

    public final AbstractSearchFilterFragment filterFragment;

    public ResultsFilterListener(AbstractSearchFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SearchFilterPresenter searchFilterPresenter = filterFragment.presenter;
        searchFilterPresenter.priceFree = isChecked;

        ((AbstractSearchFilterFragment) searchFilterPresenter.view).setPriceFieldsEnabled(!isChecked);

        // The flag is set before these calls so that both the count and the search see the new
        // state. presenter.view must be an AbstractSearchFilterFragment for the cast above to
        // succeed.
        searchFilterPresenter.updateFilterCount();
        searchFilterPresenter.performSearch();
    }

}
