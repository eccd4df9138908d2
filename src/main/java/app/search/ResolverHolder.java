package app.search;

import android.content.Context;

/**
 * Holds the context used to read the searches from the database.
 */
public final class ResolverHolder {

    /**
     * Used by the read tasks that list and count searches.
     */
    public final Context context;

    public ResolverHolder(Context context) {
        this.context = context;
    }

}
