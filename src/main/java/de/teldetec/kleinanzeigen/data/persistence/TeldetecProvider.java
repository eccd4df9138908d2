/*
 * Content provider for a local SQLite store with two tables under one authority. Each call matches
 * the URI to a code, and table maps that code to a table name. For row URIs, rowSelection and
 * rowArgs add an _id condition and put the id from the URI first in the arguments. Writes notify
 * observers of the URI used, and query registers its cursor for that URI, so watchers learn of
 * changes. DatabaseHelper creates both tables on first open, and version 1 has no upgrade steps.
 */
package de.teldetec.kleinanzeigen.data.persistence;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The app's local store: the "ads" table (the user's own ads and the favourites, flagged by the
 * favourite column) and the "lastSearches" table. A URI with an appended id addresses one row.
 */
public final class TeldetecProvider extends ContentProvider {

    public static final String AUTHORITY = "de.teldetec.kleinanzeigen.provider";
    public static final Uri ADS_URI = Uri.parse("content://" + AUTHORITY + "/ads");
    public static final Uri LAST_SEARCHES_URI = Uri.parse("content://" + AUTHORITY + "/lastSearches");

    public static final String TABLE_ADS = "ads";
    public static final String TABLE_LAST_SEARCHES = "lastSearches";

    /**
     * Match codes returned by MATCHER; each row code differs from its table code only by the
     * trailing numeric id.
     */
    public static final int ADS = 1;
    public static final int AD_ID = 2;
    public static final int LAST_SEARCHES = 3;
    public static final int LAST_SEARCH_ID = 4;

    /**
     * NO_MATCH (-1) is returned for any other URI, and table then rejects it with
     * IllegalArgumentException.
     */
    public static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, TABLE_ADS, ADS);
        // "#" matches only a numeric segment, so ads followed by a non-numeric segment is no
        // match.
        MATCHER.addURI(AUTHORITY, TABLE_ADS + "/#", AD_ID);
        MATCHER.addURI(AUTHORITY, TABLE_LAST_SEARCHES, LAST_SEARCHES);
        MATCHER.addURI(AUTHORITY, TABLE_LAST_SEARCHES + "/#", LAST_SEARCH_ID);
    }

    public DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        // No database is opened here; the file is created and onCreate runs on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final int match = MATCHER.match(uri);
        // For ads/5 with selection "favourite = ?" and args {"1"}, the query runs with "_id = ?
        // AND (favourite = ?)" and {"5", "1"}.
        final Cursor cursor = helper.getReadableDatabase().query(table(match), projection,
                rowSelection(match, selection), rowArgs(uri, match, selectionArgs), null, null, sortOrder);
        // Registers the cursor for the queried URI, so a notifyChange on that URI reaches the
        // cursor's observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final int match = MATCHER.match(uri);
        // On a row URI the appended id plays no part in the insert; the row gets a new
        // AUTOINCREMENT _id.
        final long id = helper.getWritableDatabase().insert(table(match), null, values);
        // Notifies observers of exactly the URI passed in, after the write has finished.
        notifyChange(uri);
        // The returned URI names the new row, so id 12 in ads gives the ads URI ending in /12;
        // every other valid match yields a lastSearches URI.
        return ContentUris.withAppendedId(match == ADS || match == AD_ID ? ADS_URI : LAST_SEARCHES_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final int match = MATCHER.match(uri);
        // Returns the number of rows removed; a null selection on a table URI removes every row of
        // that table.
        final int count = helper.getWritableDatabase().delete(table(match), rowSelection(match, selection), rowArgs(uri, match, selectionArgs));
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = MATCHER.match(uri);
        // As with delete, a row URI limits the update to that _id, and the count of changed rows
        // is returned.
        final int count = helper.getWritableDatabase().update(table(match), values, rowSelection(match, selection), rowArgs(uri, match, selectionArgs));
        notifyChange(uri);
        return count;
    }

    public void notifyChange(Uri uri) {
        // A null observer means every registered observer is told, including the one that made the
        // change.
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * Maps a match code to its table; an unmatched URI throws IllegalArgumentException here before
     * any database work.
     */
    public static String table(int match) {
        switch (match) {
            case ADS:
            case AD_ID:
                return TABLE_ADS;
            case LAST_SEARCHES:
            case LAST_SEARCH_ID:
                return TABLE_LAST_SEARCHES;
            default:
                throw new IllegalArgumentException("Unknown uri, match " + match);
        }
    }

    /** For a row URI, restricts the selection to that row's _id (its value comes first in the args). */
    public static String rowSelection(int match, String selection) {
        if (match != AD_ID && match != LAST_SEARCH_ID) {
            return selection;
        }
        // The caller's selection is wrapped in parentheses so an OR inside it cannot escape the
        // _id condition; a null or zero-length selection gives just the id condition.
        return selection == null || selection.isEmpty() ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    /**
     * Builds the arguments that match rowSelection: the row id at index 0, then the caller's args
     * shifted by one.
     */
    public static String[] rowArgs(Uri uri, int match, String[] selectionArgs) {
        if (match != AD_ID && match != LAST_SEARCH_ID) {
            return selectionArgs;
        }
        final int count = selectionArgs == null ? 0 : selectionArgs.length;
        final String[] args = new String[count + 1];
        // parseId reads the last path segment as a number, for example 7 for lastSearches/7; the
        // "#" pattern has already ensured that it is numeric.
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    public static final class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // Database file name and schema version; onUpgrade runs only when this number is
            // raised above the version stored in the file.
            super(context, "kleinanzeigen.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only once, when the database file does not yet exist; editing this statement
            // does not change the table of an existing install.
            db.execSQL("CREATE TABLE " + TABLE_ADS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, headline TEXT, text TEXT, structtext TEXT, email TEXT, phone TEXT, price TEXT, pricetype TEXT, pricecurrency TEXT, adnumber TEXT, adstatus TEXT, active INTEGER, proof_reading INTEGER, password TEXT, location TEXT, has_delivery_options INTEGER, delivery_option TEXT, date TEXT, category TEXT, category_id TEXT, cat_insert_flags TEXT, zipcode TEXT, zipcode_id TEXT, suburb_id TEXT, city_id TEXT, COUNTRY TEXT, adtype TEXT, customertype TEXT, customernumber TEXT, customerid TEXT, show_other_customer_ads INTEGER, favourite INTEGER, adimages TEXT, is_draft INTEGER, show_upsell_button INTEGER, recommended_upsell TEXT, is_autopush INTEGER, is_autopush_active INTEGER, is_bookmarked INTEGER, href_url TEXT, pic1 TEXT, pic2 TEXT, pic3 TEXT, pic4 TEXT, pic5 TEXT, pic6 TEXT, pic7 TEXT, pic8 TEXT, pic9 TEXT, pic10 TEXT, pic11 TEXT, pic12 TEXT, pic13 TEXT, pic14 TEXT, pic15 TEXT, pic16 TEXT, pic17 TEXT, pic18 TEXT, pic19 TEXT, pic20 TEXT, structdata TEXT, adupsells TEXT)");
            // Any column a caller writes or selects must appear here, or SQLite fails the
            // statement with a no such column error.
            db.execSQL("CREATE TABLE " + TABLE_LAST_SEARCHES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, query TEXT, city_id TEXT, city_name TEXT, suburb_id TEXT, suburb_name TEXT, zipcode_id TEXT, zipcode TEXT, vtlat TEXT, vtlon TEXT, category_id TEXT, category TEXT, free INTEGER, minprice TEXT, maxprice TEXT, radius INTEGER, ad_type TEXT, customer_type TEXT, sorting TEXT, only_ads_with_images INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
