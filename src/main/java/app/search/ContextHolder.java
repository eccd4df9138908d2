package app.search;

import android.content.Context;

/**
 * Holds the context used to delete searches.
 */
public final class ContextHolder {

    /**
     * Used by the delete tasks to reach the content resolver.
     */
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
