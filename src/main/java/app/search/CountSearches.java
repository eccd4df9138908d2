/*
 * Counts the rows behind the last-searches content URI by querying only the _id column and
 * emitting the cursor's row count as a single Integer; a null cursor yields zero.
 */
package app.search;

import rx.Observable;
import rx.functions.Func0;
import android.database.Cursor;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;

/**
 * Counts the searches in the database.
 */
public final class CountSearches implements Func0 {

    public final ResolverHolder store;

    public CountSearches(ResolverHolder store) {
        this.store = store;
    }

    @Override
    public final Object call() {
        int count = 0;

        String[] columns = new String[]{"_id"};

        Cursor cursor = store.context.getContentResolver().query(TeldetecProvider.LAST_SEARCHES_URI, columns, null, null, null);

        if (cursor != null) {
            count = cursor.getCount();
            // The cursor is closed right after counting so its resources are released.
            cursor.close();
        }

        return Observable.<Integer>just(count);
    }
}
