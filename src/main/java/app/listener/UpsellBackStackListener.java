/*
 * Mirrors the fragment back stack into the upsell presenter: a non-empty stack sets upsellEnabled,
 * and the back indicator then follows the presenter's canNavigateBack answer instead of the raw
 * stack state.
 */
package app.listener;

import androidx.fragment.app.FragmentManager;

import at.laendleanzeiger.kleinanzeigen.R;

import advertise.presenter.UpsellPresenter;

import contract.UpsellCallbacks;

import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;

public final class UpsellBackStackListener implements FragmentManager.OnBackStackChangedListener {

    private final AdvertiseUpsellActivity activity;

    public UpsellBackStackListener(final AdvertiseUpsellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        UpsellPresenter presenter = activity.presenter;
        presenter.getClass();
        boolean flag = (activity.getSupportFragmentManager().getBackStackEntryCount() != 0);
        presenter.upsellEnabled = flag;
        UpsellCallbacks view = presenter.view;
        // flag now holds canNavigateBack's answer, computed after upsellEnabled was updated, so
        // the indicator can differ from the stack check above.
        flag = presenter.canNavigateBack();
        ((AdvertiseUpsellActivity) view).setIndicator(R.drawable.ic_navigation_back, flag);
    }

}
