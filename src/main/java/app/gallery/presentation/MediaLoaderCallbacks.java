/*
 * Loads device pictures for the gallery grid, optionally limited to one album, and puts synthetic
 * rows ahead of the result before handing it to the album gallery fragment's adapter.
 * onCreateLoader builds the query from the albumId in the loader bundle, while onLoadFinished
 * decides on synthetic rows from the albumId field, so the two are expected to match. Without an
 * album, rows with ids -1 and -2 are added. Extra file URIs from additionalMedias that are not
 * among the first cursor rows get ids from -3 downward. The synthetic rows come first in a
 * MergeCursor, followed by the loaded cursor.
 */
package app.gallery.presentation;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.gallery.AlbumGalleryFragment;
import app.gallery.contract.MediaGalleryCallbacks;
import app.gallery.loader.MediaCursorLoader;
import app.gallery.model.PictureFormat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class MediaLoaderCallbacks
        implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Index of the _data column, set on each load that checks additionalMedias.
     */
    public int dataColumnIndex;
    public ArrayList<String> additionalMedias;
    public WeakReference<Context> activityRef;
    public MediaGalleryCallbacks view;
    public String albumId;
    public LoaderManager loaderManager;

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Context context = this.activityRef.get();
        // The bundle must be non-null, and an empty or missing albumId selects all matching
        // pictures.
        String albumId = bundle.getString("albumId");
        Uri contentUri = MediaCursorLoader.CONTENT_URI;
        if (TextUtils.isEmpty(albumId)) {
            contentUri = MediaCursorLoader.CONTENT_URI;
            // These bounds are strict while the album query below is inclusive, so a picture
            // exactly 320 wide appears in an album but not in the unfiltered list.
            return new MediaCursorLoader(context, contentUri,
                    MediaCursorLoader.PROJECTION, "media_type=? AND _size>0 AND width>320 AND height>107",
                    new String[]{String.valueOf(1)});
        }
        contentUri = MediaCursorLoader.CONTENT_URI;
        return new MediaCursorLoader(context, contentUri,
                MediaCursorLoader.PROJECTION, "media_type=? AND bucket_id=? AND _size>0 AND width>=320 AND height>=107",
                new String[]{String.valueOf(1), albumId});
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        Context ctx = activityRef.get();
        if (ctx != null && view != null) {
            ((AlbumGalleryFragment) view).adapter.swapCursor(null);
        }
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor obj) {
        Cursor cursor = obj;
        Context context = this.activityRef.get();
        // If the context is gone or there is no view, the loaded cursor is not shown.
        if (context != null && view != null) {
            // Each row added to this cursor must give one value per PROJECTION column, in
            // PROJECTION order; the rows below give five.
            MatrixCursor matrixCursor = new MatrixCursor(MediaCursorLoader.PROJECTION);
            if (TextUtils.isEmpty((CharSequence) this.albumId)) {
                boolean isBack = false;
                boolean isFront = false;
                CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                // A CameraAccessException or IllegalArgumentException from the outer calls ends
                // the scan, and the flags keep whatever was found before it.
                try {
                    for (String cameraId : cameraManager.getCameraIdList()) {
                        Integer num = null;
                        try {
                            // A RuntimeException for one camera is ignored so the remaining
                            // cameras are still checked.
                            num = cameraManager.getCameraCharacteristics(cameraId)
                                    .get(CameraCharacteristics.LENS_FACING);
                        } catch (RuntimeException e) {
                        }
                        if (num != null) {
                            if (num.intValue() == 1) {
                                isBack = true;
                            } else if (num.intValue() == 0) {
                                isFront = true;
                            }
                        }
                    }
                } catch (CameraAccessException | IllegalArgumentException e2) {
                }
                // The camera entry is only offered when the device has a back or front camera
                if (isBack || isFront) {
                    matrixCursor.addRow(new Object[]{Long.valueOf(-1), "", "", "", Integer.valueOf(0)});
                }
                // Row -2 is added whenever no album is set, whatever cameras exist.
                matrixCursor.addRow(new Object[]{Long.valueOf(-2), "", "", "", Integer.valueOf(0)});
            }
            if (additionalMedias != null) {
                if (!this.additionalMedias.isEmpty()) {
                    // Extra media are matched only against a non-empty loaded cursor; otherwise
                    // none of them are added.
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            // Throws IllegalArgumentException if the loaded cursor has no _data
                            // column.
                            this.dataColumnIndex = cursor.getColumnIndexOrThrow("_data");
                            // Extra rows start at -3 so they never collide with the -1 and -2
                            // rows.
                            long id = -3;
                            for (int i = 0; i < this.additionalMedias.size(); i++) {
                                Uri uri = Uri.parse(this.additionalMedias.get(i));
                                // Only file URIs are considered, and others are skipped without a
                                // row.
                                if ("file".equals(uri.getScheme())) {
                                    String path = uri.getEncodedPath();
                                    int i2 = 0;
                                    boolean found = false;
                                    cursor.moveToFirst();
                                    // Only the first rows of the cursor are searched for the selected file
                                    do {
                                        if (cursor.getString(this.dataColumnIndex).equals(path)) {
                                            found = true;
                                        } else {
                                            int j = i2 + 1;
                                            // i2 counts the rows already compared, and the loop
                                            // stops after the row at index 20, so at most 21 rows
                                            // are searched. For example, a file whose path is on
                                            // row 25 is not found and gets its own row.
                                            if (i2 == 20 || !cursor.moveToNext()) {
                                                i2 = j;
                                                break;
                                            } else {
                                                i2 = j;
                                            }
                                        }
                                    } while (!found);
                                    if (!found) {
                                        // The missing file is listed with its encoded path and the
                                        // JPEG format value.
                                        matrixCursor.addRow(new Object[]{Long.valueOf(id),
                                                uri.getEncodedPath(), "", PictureFormat.JPEG.value, Integer.valueOf(0)});
                                        id--;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // When no synthetic row was added, the loaded cursor is passed on unwrapped.
            if (matrixCursor.getCount() > 0) {
                cursor = new MergeCursor(new Cursor[]{matrixCursor, cursor});
            }
            ((AlbumGalleryFragment) this.view).adapter.swapCursor(cursor);
        }
    }
}
