/*
 * Supplies the album cursor loader and hands each result, or null on reset, to the gallery
 * fragment's adapter. activityRef, view and loaderManager are assigned from outside, and
 * activityRef must be set before the loader is created.
 */
package app.gallery.presentation;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.gallery.GalleryFragment;
import app.gallery.contract.GalleryCallbacks;
import app.gallery.loader.AlbumCursorLoader;

import java.lang.ref.WeakReference;

/**
 * Loader callbacks for the album list. Results go to the GalleryFragment's adapter, and view
 * must be that fragment.
 */
public final class AlbumsLoaderCallbacks
        implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Held weakly so these callbacks do not keep the context alive, and once it is collected,
     * results are dropped.
     */
    public WeakReference<Context> activityRef;
    public LoaderManager loaderManager;
    public GalleryCallbacks view;

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Context context = this.activityRef.get();
        // The context is passed on even when it has already been collected and is null.
        return new AlbumCursorLoader(context);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        // A null argument to swapCursor leaves the adapter with no cursor, so it stops reading
        // from the loader's data.
        Context context = this.activityRef.get();
        if (context != null && view != null) {
            ((GalleryFragment) view).adapter.swapCursor(null);
        }
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor obj) {
        Cursor cursor = obj;
        Context context = this.activityRef.get();
        if (context != null && view != null) {
            ((GalleryFragment) view).adapter.swapCursor(cursor);
        }
    }
}
