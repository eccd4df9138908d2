package app.search;

import app.errors.AppException;
import app.task.Transform;
import lastsearch.LastSearchModel;
import subscriber.RxSingles;

/**
 * Inserts the given search into the search list, or fails with an AppException when no search
 * is given.
 */
public final class InsertOrNull implements Transform {

    public final SearchLocalStore store;

    public InsertOrNull(SearchLocalStore store) {
        this.store = store;
    }

    @Override
    public final Object call(Object o) {
        LastSearchModel entity = (LastSearchModel) o;
        RxSingles<?> result;

        // A null search fails with AppException; otherwise the insert first removes stored
        // searches with the same query.
        if (entity != null) {
            result = store.insertSearchAsync(entity);
        } else {
            result = RxSingles.error(new AppException());
        }

        return result;
    }
}
