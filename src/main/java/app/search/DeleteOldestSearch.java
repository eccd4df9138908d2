/*
 * Removes the last-searches row whose _id is the smallest, as picked by the subquery, then emits a
 * single null; with an empty table the delete matches nothing.
 */
package app.search;

import rx.Observable;
import rx.functions.Func0;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

/**
 * Deletes the oldest search from the database.
 */
public final class DeleteOldestSearch implements Func0 {

    public final ContextHolder store;

    public DeleteOldestSearch(ContextHolder store) {
        this.store = store;
    }

    @Override
    public final Object call() {

        store.context.getContentResolver().delete(TeldetecProvider.LAST_SEARCHES_URI, "_id = (SELECT MIN(_id) FROM lastSearches)", null);

        return Observable.<Void>just(null);
    }

}
