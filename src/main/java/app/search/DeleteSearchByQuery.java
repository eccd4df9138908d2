/*
 * Deletes every last-searches row whose query column equals the given query, ignoring case through
 * COLLATE NOCASE, and emits the number of rows removed.
 */
package app.search;

import rx.Observable;
import rx.functions.Func0;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

/**
 * Deletes all instances of searches with the supplied query from the database.
 */
public final class DeleteSearchByQuery implements Func0 {

    public final ContextHolder store;

    public final String query;

    public DeleteSearchByQuery(ContextHolder store, String query) {
        this.store = store;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The query is bound as a selection argument rather than pasted into the clause, so quotes
        // inside it do not alter the SQL.
        String[] args = new String[]{query};
        Integer result = store.context.getContentResolver().delete(TeldetecProvider.LAST_SEARCHES_URI, "query = ? COLLATE NOCASE", args);
        return Observable.<Integer>just(result);
    }
}
