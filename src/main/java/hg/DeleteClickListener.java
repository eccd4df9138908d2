/*
 * Built for a row with its holder and model. A click posts a SavedSearchIdHolder carrying only the
 * search id on the holder's event bus, and whoever subscribes does the deleting, since nothing is
 * removed here.
 */
package hg;

import android.view.View;

import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.adapter.SavedSearchViewHolder;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;

/**
 * The delete button of a saved search row: asks the saved searches presenter, over the event bus,
 * to delete this search.
 */
public final class DeleteClickListener implements View.OnClickListener {

    public final SavedSearchViewHolder holder;
    public final SavedSearchModel model;

    public DeleteClickListener(SavedSearchViewHolder holder, SavedSearchModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Uses the model captured when the listener was built, so a holder rebound to another
        // search needs a new listener.
        holder.eventBus.post(new SavedSearchesFragment.SavedSearchIdHolder(model.searchId));
    }
}
