package app.search;

import rx.Observable;
import rx.functions.Func1;
import app.errors.AppException;
import lastsearch.LastSearchModel;

/**
 * Inserts the given search into the search list, or fails with an AppException when no search
 * is given.
 */
public final class InsertOrNull implements Func1 {

    public final SearchLocalStore store;

    public InsertOrNull(SearchLocalStore store) {
        this.store = store;
    }

    @Override
    public final Object call(Object o) {
        LastSearchModel entity = (LastSearchModel) o;
        Observable<?> result;

        // A null search fails with AppException; otherwise the insert first removes stored
        // searches with the same query.
        if (entity != null) {
            result = store.insertSearchAsync(entity);
        } else {
            result = Observable.error(new AppException());
        }

        return result;
    }
}
