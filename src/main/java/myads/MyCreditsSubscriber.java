/*
 * Takes the credit info result for MyCreditsPresenter and renders it into the fragment's adapter,
 * or shows an error with a retry option.
 */
package myads;

import rx.Observer;
import android.text.TextUtils;

import at.laendleanzeiger.kleinanzeigen.R;

import adapters.CreditsAdapter;

import api.ApiException;

import credits.CreditsResponse;

import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;


import java.util.ArrayList;

public final class MyCreditsSubscriber implements Observer {

    public final MyCreditsPresenter presenter;

    public MyCreditsSubscriber(MyCreditsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // nothing to do
    }

    @Override
    public void onError(Throwable e) {
        // Uses the server's message for an ApiException and the generic error text for anything
        // else, including an empty message.
        String message = null;
        if (e instanceof ApiException) {
            message = ((ApiException) e).errorMessage;
        }
        if (TextUtils.isEmpty(message)) {
            message = presenter.context.getString(R.string.user_ads_unknown_error);
        }

        ((MyCreditsFragment) presenter.view).setRefreshing(false);
        // If data was loaded earlier, the old list is shown again under the error; the retry flag
        // is true only when nothing has loaded yet.
        if (presenter.hasData) {
            ((MyCreditsFragment) presenter.view).showList();
        }
        ((MyCreditsFragment) presenter.view).showErrorWithRetry(message, !presenter.hasData);
    }

    @Override
    public void onNext(Object next) {
        CreditsResponse credit = (CreditsResponse) next;
        // A response without an auto push credit count is handled as an error and leaves the
        // adapter unchanged.
        if (credit.autoPushCredit == null) {
            ((MyCreditsFragment) presenter.view).showErrorWithRetry(presenter.context.getString(R.string.user_ads_unknown_error), !presenter.hasData);
        } else {
            presenter.hasData = true;
            CreditsAdapter adapter = ((MyCreditsFragment) presenter.view).adapter;
            // The adapter is emptied first, so the two inserts at 0 and 1 become its only rows and
            // match the range notification.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            int credits = credit.autoPushCredit;
            int smsType;
            try {
                // The state is looked up by autoPushState; any exception in the lookup, such as a
                // missing key, falls back to 2.
                smsType = CreditsResponse.STATES.get(credit.autoPushState).intValue();
            } catch (Exception e) {
                smsType = 2;
            }
            MyCreditsFragment fragment = (MyCreditsFragment) presenter.view;
            fragment.smsType = smsType;
            CreditsAdapter creditsAdapter = fragment.adapter;
            ArrayList items = creditsAdapter.items;
            items.add(0, new CreditsAdapter.CreditsItem(credits, smsType));
            items.add(1, new CreditsAdapter.InfoItem());
            creditsAdapter.notifyItemRangeInserted(0, 2);
        }
        ((MyCreditsFragment) presenter.view).setRefreshing(false);
        if (presenter.hasData) {
            ((MyCreditsFragment) presenter.view).showList();
        }
    }
}
