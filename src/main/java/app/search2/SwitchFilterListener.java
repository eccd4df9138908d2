/*
 * Checkbox listener for the images-only filter. It stores the state on the fragment's presenter,
 * then recounts the active filters and reruns the search.
 */
package app.search2;

import android.widget.CompoundButton;

import app.search.filter.SearchFilterPresenter;

import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;

public final class SwitchFilterListener implements CompoundButton.OnCheckedChangeListener {

    public final AbstractSearchFilterFragment filterFragment;

    public SwitchFilterListener(AbstractSearchFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SearchFilterPresenter searchFilterPresenter = filterFragment.presenter;
        searchFilterPresenter.onlyAdsWithImages = isChecked;

        // Runs after the flag is set, so the count and the search both use the new value.
        searchFilterPresenter.updateFilterCount();
        searchFilterPresenter.performSearch();
    }

}
