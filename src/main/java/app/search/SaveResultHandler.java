package app.search;

import rx.Observable;
import rx.functions.Func1;
import lastsearch.LastSearchModel;

/**
 * Handler for the search count. Saves the search to the database, deleting the oldest search
 * first when five searches are stored.
 */
public final class SaveResultHandler implements Func1 {

    public final SearchLocalStore store;

    public final LastSearchModel entity;

    /**
     * Constructor which sets final values
     *
     * @param store  Storage type that communicates with the database
     * @param entity Fully created LastSearchModel.
     */
    public SaveResultHandler(SearchLocalStore store, LastSearchModel entity) {
        this.store = store;
        this.entity = entity;
    }

    @Override
    public final Object call(Object o) {
        Observable<?> result;
        // Unboxed for the comparison, so a null count throws.
        Integer searchCount = (Integer) o;

        // Only exactly five triggers a delete first: with five stored, the lowest _id goes,
        // leaving four, and the insert restores five. Other counts insert directly.
        if (searchCount == 5) {
            result = Observable.defer(new DeleteOldestSearch(store.searchDeleteHandler))
                    .map(new InsertAfterDelete(store, entity));
        } else {
            Long id = store.insertSearch(entity);
            result = Observable.<Long>just(id);
        }

        return result;
    }
}
