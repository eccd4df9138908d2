package app.search;

import app.result.SuccessResult;
import app.task.Task;
import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

/**
 * Deletes all instances of searches with the supplied query from the database.
 */
public final class DeleteSearchByQuery implements Task {

    public final ContextHolder store;

    public final String query;

    public DeleteSearchByQuery(ContextHolder store, String query) {
        this.store = store;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The query is bound as an argument, so quotes in it cannot alter the SQL.
        String[] args = new String[]{query};
        // NOCASE makes "Bike" also remove "bike"; the result counts deleted rows.
        Integer result = store.context.getContentResolver().delete(TeldetecProvider.LAST_SEARCHES_URI, "query = ? COLLATE NOCASE", args);
        return new SuccessResult<Integer>(result);
    }
}
