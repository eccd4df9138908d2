package app.gallery.presentation;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import app.gallery.GalleryFragment;
import app.gallery.contract.AlbumListView;
import app.gallery.loader.AlbumCursorLoader;

import java.lang.ref.WeakReference;

/**
 * Loader callbacks for the album list. Results go to the GalleryFragment's adapter, and callback
 * must be that fragment.
 */
public final class AlbumsLoaderCallbacks
        implements c1.a_2.a_3<Cursor> {
    public WeakReference<Context> contextRef;
    public c1.a_2 loaderManager;
    public AlbumListView callback;

    @Override
    public final d1.c_2 J(Bundle bundle) {
        Context context = (Context) this.contextRef.get();
        return new AlbumCursorLoader(context);
    }

    @Override
    public final void s() {
        Context context = (Context) this.contextRef.get();
        if (context != null && callback != null) {
            ((GalleryFragment) callback).adapter.swapCursor(null);
        }
    }

    @Override
    public final void w(Object obj) {
        Cursor cursor = (Cursor) obj;
        Context context = (Context) this.contextRef.get();
        if (context != null && callback != null) {
            ((GalleryFragment) callback).adapter.swapCursor(cursor);
        }
    }
}
