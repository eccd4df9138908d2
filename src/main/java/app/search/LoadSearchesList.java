/*
 * Reads every row behind the last-searches content URI, highest _id first, turns each row into a
 * LastSearchModel and emits the whole list once. A null cursor gives an empty list rather than
 * null.
 */
package app.search;

import rx.Observable;
import rx.functions.Func0;
import android.database.Cursor;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import lastsearch.LastSearchModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the list of searches from the database.
 */
public final class LoadSearchesList implements Func0 {

    public final ResolverHolder store;

    public LoadSearchesList(ResolverHolder store) {
        this.store = store;
    }

    @Override
    public final Object call() {
        List<LastSearchModel> searches = new ArrayList<LastSearchModel>();
        Cursor cursor = store.context.getContentResolver().query(TeldetecProvider.LAST_SEARCHES_URI, null, null, null, "_id DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The model is built from the cursor's current row; the loop advances one row per
                // model.
                LastSearchModel item = new LastSearchModel(cursor);
                searches.add(item);
            }

            // Closed only after the loop, so every row has been read first.
            cursor.close();
        }
        return Observable.<List<LastSearchModel>>just(searches);
    }

}
