/*
 * Maps a click to one of five outcomes by action. 0 returns the selected photo paths to the
 * calling activity and finishes. 1 opens DetailQuickSearchActivity seeded with the last search
 * query, and 2 posts a deleted-ad event for a My Ads item. 3 leaves settings with a delay, and any
 * other value reports an inserted ad's number to the dialog's listener and dismisses the dialog.
 * Each branch casts the Object target to its own type.
 */
package app.clicks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import de.teldetec.kleinanzeigen.gallery.presentation.view.activity.PhotosPreviewActivity;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractSearchResultsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.adapter.MyAdsAdapter;
import de.teldetec.kleinanzeigen.profile.presentation.view.activity.SettingsActivity;
import de.teldetec.kleinanzeigen.search.presentation.view.activity.DetailQuickSearchActivity;
import de.teldetec.kleinanzeigen.ui.dialog.AbstractInsertAdSuccessDialog;

import java.util.ArrayList;

import app.gallery.presentation.PhotosPreviewPresenter;
import app.navigation2.SearchResultsPresenter;
import app.dialog.DialogResultListener;

import app.gallery.contract.PhotosPreviewView;

import app.ui.listeners3.Tagged;

public final class PreviewResultClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	public PreviewResultClickListener(int action, Object target) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View ignore) {
		switch (action) {
			case 0:
				onClickImpl((PhotosPreviewActivity) target);
				break;
			case 1:
				onClickImpl((AbstractSearchResultsFragment) target);
				break;
			case 2:
				onClickImpl((MyAdsAdapter.AdViewHolder) target);
				break;
			case 3:
				onClickImpl((SettingsActivity) target);
				break;
			default:
				onClickImpl((AbstractInsertAdSuccessDialog) target);
				break;
		}
	}

	private static void onClickImpl(PhotosPreviewActivity target) {
		PhotosPreviewPresenter presenter = target.presenter;
		PhotosPreviewView view = presenter.view;
		ArrayList<String> selectedPaths = presenter.getSelectedPaths();
		// The presenter's view must be the PhotosPreviewActivity itself, because the result is set
		// on that activity.
		Activity activity = (PhotosPreviewActivity) view;
		Intent intent = new Intent();
		intent.putStringArrayListExtra("mediaResults.media", selectedPaths);
		// The caller reads the selected paths from the mediaResults.media extra.
		activity.setResult(Activity.RESULT_OK, intent);
		// Finishing after setResult delivers RESULT_OK and the intent to the activity that started
		// this one for a result.
		activity.finish();
	}

	private static void onClickImpl(AbstractSearchResultsFragment target) {
		SearchResultsPresenter presenter = target.component;
		Tagged view = presenter.view;
		String query = presenter.settings.getLastQuery();
		Fragment fragment = (AbstractSearchResultsFragment) view;
		Intent intent = new Intent(fragment.getActivity(), DetailQuickSearchActivity.class);
		// The last query goes under CategoryActivity.inputQuery so the quick search opens with it;
		// a null last query is stored as a null extra.
		intent.putExtra("CategoryActivity.inputQuery", query);
		fragment.startActivity(intent);
	}

	private static void onClickImpl(MyAdsAdapter.AdViewHolder target) {
		MyAdsAdapter.AdViewHolder holder = target;
		// The deleted-ad event carries the item's adResult to the holder's event bus.
		MyAdsAdapter.DeletedAdResult event = new MyAdsAdapter.DeletedAdResult(holder.item.adResult);
		holder.eventBus.post(event);
	}

	private static void onClickImpl(SettingsActivity target) {
		SettingsActivity.goBackDelayed(target);
	}

	private static void onClickImpl(AbstractInsertAdSuccessDialog target) {
		AbstractInsertAdSuccessDialog dialog = target;
		DialogResultListener listener = dialog.listener;
		// getArguments must be non-null here, otherwise this line throws NullPointerException.
		String adNumber = dialog.getArguments().getString(AbstractInsertAdSuccessDialog.KEY_AD_NUMBER);
		dialog.getArguments().getString(AbstractInsertAdSuccessDialog.KEY_AD_CAT_ID);
		// The listener receives only the ad number, and it is notified before the dialog is
		// dismissed.
		listener.onMessage(adNumber);
		dialog.dismiss();
	}
}
