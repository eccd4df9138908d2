/*
 * Maps promotion levels 1 to 4 to label strings and appends a Uri's text to a string.
 */
package app.category;

import android.net.Uri;

public final class PromoLabels {
    public static String labelForLevel(int i) {
        switch (i) {
            case 1:
                return "none";
            case 2:
                return "basic";
            case 3:
                return "promo_overlay";
            case 4:
                return "promo_list";
            default:
                // Other levels throw a NullPointerException.
                throw null;
        }
    }

    public static String concat(String s, Uri uri) {
        return new StringBuilder(s).append(uri).toString();
    }
}
