/*
 * Reads and writes favourite ads through the app's ContentResolver on TeldetecProvider.ADS_URI.
 * isFavorite and getCount query only the _id column of rows with favourite = 1 and count them.
 * saveAds replaces the favourite row of each ad by deleting it and then inserting it again. Every
 * query closes its cursor, and a null cursor counts as no rows.
 */
package dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.util.List;

/**
 * The locally stored ads (TeldetecProvider's ads table); favourites carry favourite = 1.
 */
public final class AdDao {

    public final ContentResolver contentResolver;

    public AdDao(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /** True when the ad with this number is stored as a favourite. */
    public boolean isFavorite(String adNumber) {
        // SQLite does not accept a null selection argument, so a null number returns early as not
        // a favourite.
        if (adNumber == null) {
            return false;
        }
        final Cursor cursor = contentResolver.query(TeldetecProvider.ADS_URI, new String[]{"_id"},
                "favourite = ? AND adnumber = ?", new String[]{"1", adNumber}, null);
        if (cursor == null) {
            return false;
        }
        // finally closes the cursor even if getCount throws.
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Number of stored favourites. */
    public int getCount() {
        // Counts rows and not distinct ad numbers; saveAds keeps these the same by replacing rows.
        final Cursor cursor = contentResolver.query(TeldetecProvider.ADS_URI, new String[]{"_id"},
                "favourite = ?", new String[]{"1"}, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /** Stores the given ads as favourites, replacing a stored favourite row of the same ad number. */
    public void saveAds(List<AdResult> ads) {
        for (AdResult ad : ads) {
            // Set before toContentValues is called, which is where the row's values are built.
            ad.favourite = true;
            // Deleting first keeps one favourite row per ad number, so saving the same ad twice
            // replaces its row and does not duplicate it.
            contentResolver.delete(TeldetecProvider.ADS_URI, "favourite = ? AND adnumber = ?", new String[]{"1", ad.getAdNumber()});
            ContentValues values = ad.toContentValues();
            // An ad from the server has no stored pictures; its list thumbnail becomes pic1, which
            // the favourites list reads back.
            if (ad.dbImageList == null) {
                values.put("pic1", ad.listThumbnailUrl);
            }
            contentResolver.insert(TeldetecProvider.ADS_URI, values);
        }
    }
}
