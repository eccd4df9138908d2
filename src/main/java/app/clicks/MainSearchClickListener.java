/*
 * Routes one click by action over five target types. 0 triggers the MediaEditActivity presenter's
 * action, 1 switches the main screen to tab 4, and 2 posts a deactivation event for a My Ads item.
 * 3 applies search filters, and any other value opens SearchFilterActivity from the search results
 * fragment. The target is stored as Object and cast per branch, so its runtime type must match the
 * action.
 */
package app.clicks;

import android.content.Intent;
import android.view.View;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.MediaEditActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.SearchFilterActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.ui.adapter.searchholder.SearchToolsViewHolder;

import app.navigation2.MainPresenter;
import app.navigation2.SearchResultsPresenter;

public final class MainSearchClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	public MainSearchClickListener(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View ignore) {
		switch (action) {
			case 0:
				onClickImpl((MediaEditActivity) target);
				break;
			case 1:
				onClickImpl((AbstractMainActivity) target);
				break;
			case 2:
				onClickImpl((MyAdsAdapter.AdViewHolder) target);
				break;
			case 3:
				onClickImpl((AbstractSearchFilterFragment) target);
				break;
			default:
				onClickImpl((SearchToolsViewHolder) target);
				break;
		}
	}

	private static void onClickImpl(MediaEditActivity target) {
		target.presenter.onActionClicked();
	}

	private static void onClickImpl(AbstractMainActivity target) {
		MainPresenter presenter = target.presenter;
		// Tab 4 is selected only when it is not already current, so a repeat click does not
		// reselect it.
		if (presenter.currentTab != 4) {
			presenter.selectTab(4);
		}
	}

	private static void onClickImpl(MyAdsAdapter.AdViewHolder target) {
		// The event wraps the item's adResult and goes to the holder's event bus, whose
		// subscribers carry out the deactivation.
		MyAdsAdapter.DeactivatedAdResult event = new MyAdsAdapter.DeactivatedAdResult(target.item.adResult);
		target.eventBus.post(event);
	}

	private static void onClickImpl(AbstractSearchFilterFragment target) {
		target.presenter.applyFilters(false);
	}

	private static void onClickImpl(SearchToolsViewHolder target) {
		// The holder's callbacks must be a SearchResultsPresenter whose view is an
		// AbstractSearchResultsFragment, and the filter screen starts from that fragment's
		// activity.
		AbstractSearchResultsFragment fragment = (AbstractSearchResultsFragment) ((SearchResultsPresenter) target.callbacks).view;
		fragment.startActivity(new Intent(fragment.getActivity(), SearchFilterActivity.class));
	}
}
