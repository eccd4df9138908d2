package app.search;

import rx.functions.Func1;
import lastsearch.LastSearchModel;

/**
 * Inserts the search entity into the existing search list after the database has deleted some
 * old items.
 */
public final class InsertAfterDelete implements Func1 {

    public final SearchLocalStore store;

    public final LastSearchModel entity;

    public InsertAfterDelete(SearchLocalStore store, LastSearchModel entity) {
        this.store = store;
        this.entity = entity;
    }

    @Override
    public final Object call(Object o) {
        // Ignores the delete result and runs only once the delete step has emitted.
        return store.insertSearch(entity);
    }
}
