/*
 * A CursorLoader over the caller's uri, projection and selection that always sorts by
 * DATE_MODIFIED, newest first. CONTENT_URI, the external files table, is also the source the album
 * loader queries.
 */
package app.gallery.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * Loads the pictures of the media store, newest first.
 */
public final class MediaCursorLoader extends CursorLoader {

    /**
     * Covers every file type of the external volume, so queries over it filter by media_type, as
     * the album loader does.
     */
    public static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");

    /** _id, file path, album name, MIME type and orientation of each picture. */
    public static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            "bucket_display_name",
            MediaStore.MediaColumns.MIME_TYPE,
            "orientation"
    };

    public MediaCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs) {
        super(context, uri, projection, selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }
}
