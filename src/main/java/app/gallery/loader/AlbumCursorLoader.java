/*
 * Runs one image query on the background thread and folds its rows, newest first, into an
 * in-memory cursor with one row per bucket. The query cursor is read fully and closed here. Only
 * the MatrixCursor built with the columns in COLUMNS reaches the caller.
 */
package app.gallery.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the albums of the media store: one row per bucket with its newest picture as cover and
 * its picture count, in the order of their newest picture.
 */
public final class AlbumCursorLoader extends CursorLoader {

    public static final String COLUMN_ID = MediaStore.MediaColumns._ID;
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_NAME = "bucket_display_name";
    public static final String COLUMN_COVER = MediaStore.MediaColumns.DATA;
    public static final String COLUMN_COUNT = "count";

    public static final String[] COLUMNS = {COLUMN_ID, COLUMN_BUCKET_ID, COLUMN_NAME, COLUMN_COVER, COLUMN_COUNT};

    public AlbumCursorLoader(Context context) {
        // Only images of positive size and at least 320 by 107 pixels are read, newest first, so
        // each bucket's first row is its newest picture.
        super(context, MediaCursorLoader.CONTENT_URI,
                new String[]{COLUMN_BUCKET_ID, COLUMN_NAME, MediaStore.MediaColumns.DATA},
                "media_type=? AND _size>0 AND width>=320 AND height>=107",
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)},
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    public Cursor loadInBackground() {
        final Cursor pictures = super.loadInBackground();
        final MatrixCursor albums = new MatrixCursor(COLUMNS);
        if (pictures == null) {
            // Without a query result, the caller gets an empty album cursor that still has all
            // columns.
            return albums;
        }
        try {
            // LinkedHashMap keeps the order in which buckets first appear, which is the order of
            // their newest pictures; a null bucket id is a valid key and forms one album.
            final Map<String, Object[]> rows = new LinkedHashMap<>();
            final int bucketColumn = pictures.getColumnIndexOrThrow(COLUMN_BUCKET_ID);
            final int nameColumn = pictures.getColumnIndexOrThrow(COLUMN_NAME);
            final int dataColumn = pictures.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            while (pictures.moveToNext()) {
                final String bucketId = pictures.getString(bucketColumn);
                Object[] row = rows.get(bucketId);
                if (row == null) {
                    // the first picture of a bucket is its newest and becomes the cover
                    row = new Object[]{(long) rows.size(), bucketId, pictures.getString(nameColumn),
                            pictures.getString(dataColumn), 0};
                    rows.put(bucketId, row);
                }
                // Pictures A1, B1, A2, newest first, give album A with id 0 and count 2, then
                // album B with id 1 and count 1; the ids are indexes, not media ids.
                row[4] = (Integer) row[4] + 1;
            }
            for (Object[] row : rows.values()) {
                albums.addRow(row);
            }
        } finally {
            pictures.close();
        }
        return albums;
    }
}
