/*
 * Rx observer that feeds an image grid screen with the results of a load. On success it hides the
 * progress indicator and appends the received models to the grid adapter; on failure it hides
 * progress and shows a long toast. The view held in the shared ImageGridState is cast to
 * InboxImageGridFragment, so it must be that fragment when a callback arrives.
 */
package app.navigation;

import rx.Observer;
import android.text.TextUtils;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import api.ApiException;
import de.teldetec.kleinanzeigen.inbox.presentation.view.adapter.InboxGridAdapter;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment;

import java.util.ArrayList;
import java.util.List;

public final class ImageGridLoadCallback implements Observer {

    public final ImageGridState state;

    public ImageGridLoadCallback(final ImageGridState state) {
        this.state = state;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(final Throwable error) {

        error.getMessage();

        // Stays null unless the error is an ApiException, which leads to the generic unknown-error
        // text below.
        String errorMessage = null;

        if (error instanceof ApiException) {
            final ApiException exception = (ApiException) error;
            errorMessage = exception.errorMessage;
        }

        final InboxImageGridFragment fragment = (InboxImageGridFragment) state.view;

        fragment.showProgress(false);

        final String text = TextUtils.isEmpty(errorMessage) ? fragment.getString(R.string.unknown_error) : errorMessage;
        Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_LONG).show();
    }

    // Appends the loaded images to the grid.
    @Override
    public final void onNext(final Object result) {
        final List models = (List) result;

        final InboxImageGridFragment fragment = (InboxImageGridFragment) state.view;
        fragment.showProgress(false);

        final InboxGridAdapter adapter = fragment.adapter;
        final ArrayList items = adapter.models;
        // The old size is captured before addAll so the insertion notice starts at the first new
        // row. For example, 12 existing items plus 5 loaded ones notifies the range starting at 12
        // with count 5.
        final int size = items.size();
        items.addAll(models);
        adapter.notifyItemRangeInserted(size, models.size());
    }

}
