/*
 * Static helpers create the camera folder and a new JPEG file in it, and draw any drawable into a
 * bitmap. The instance methods read a picture through the content resolver. Both prepareImage and
 * loadBitmap first decode only the bounds. loadBitmap then opens the uri a second time to decode
 * the pixels at the chosen sample size, because the first stream is already used up.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture files of the app: where the camera saves photos, whether a picture can be used, and
 * decoding it no larger than a maximum size.
 */
public final class MediaFileStore {

    /** Time stamp of new file names, e.g. 20240131_142501. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    public final Context context;
    /** Largest width and height a decoded picture keeps; 0 keeps the original size. */
    public final int maxWidth;
    public final int maxHeight;
    /** A picture needs at least this width to be usable. */
    public final int minSize;

    public MediaFileStore(Context context) {
        // Defaults: no downscaling and a minimum width of 320 pixels.
        this(context, 0, 0, 320);
    }

    public MediaFileStore(Context context, int maxWidth, int maxHeight, int minSize) {
        this.context = context;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.minSize = minSize;
    }

    /**
     * The folder the camera saves its photos in, created when missing; null when there is no
     * writable external storage.
     */
    public static File getCameraDirectory() {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // When a plain file named Camera is in the way, mkdirs fails and null is returned.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return null;
        }
        return directory;
    }

    /**
     * A new, empty JPEG file in the camera folder, or null when it cannot be created.
     */
    public static File createImageFile() {
        File directory = getCameraDirectory();
        if (directory == null) {
            return null;
        }
        try {
            // createTempFile puts a generated number between the prefix and the suffix, so two
            // files made in the same second still get different names.
            return File.createTempFile("IMG_" + DATE_FORMAT.format(new Date()) + "_", ".jpg", directory);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The drawable drawn into a bitmap of its intrinsic size (1 x 1 when it has none).
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The drawable's own bitmap is returned, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as plain colours, report -1; Math.max turns
        // that into 1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * True when the picture can be decoded and is at least minSize wide.
     *
     * @throws IOException when the picture cannot be read
     */
    public boolean prepareImage(Uri uri) throws IOException {
        BitmapFactory.Options options = readBounds(uri);
        // A failed decode leaves outWidth at -1, which fails here. Only the width is checked
        // against minSize, so with the default of 320 a 300 by 2000 picture fails and a 320 by 100
        // picture passes.
        return options.outWidth > 0 && options.outHeight > 0 && options.outWidth >= minSize;
    }

    /**
     * The picture decoded no larger than maxWidth x maxHeight (by a power-of-two sample size), or
     * null when it cannot be read or decoded.
     */
    public Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options bounds = readBounds(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // If either maximum is 0, the picture is decoded at full size.
            if (maxWidth > 0 && maxHeight > 0) {
                // For 4000 by 3000 with a 1024 by 1024 maximum, the sample grows 1, 2, 4 and stops
                // at 4, since 4000 is at most 4096, which gives about 1000 by 750.
                while (bounds.outWidth > maxWidth * options.inSampleSize
                        || bounds.outHeight > maxHeight * options.inSampleSize) {
                    options.inSampleSize *= 2;
                }
            }
            // Read failures and permission denials end in the catch below and return null, whereas
            // prepareImage lets the IOException through.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private BitmapFactory.Options readBounds(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream may return null; turning that into an IOException makes both callers
            // treat the picture as unreadable.
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            BitmapFactory.decodeStream(in, null, options);
        }
        return options;
    }
}
