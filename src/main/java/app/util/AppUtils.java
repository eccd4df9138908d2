/*
 * Static helpers shared across the app: date formatting (absolute and relative to today), price,
 * delivery and radius labels for ads, coordinate and pixel conversion, an MD5 hex digest, a store
 * link, keyboard hiding and a network check. The date formats are held as shared
 * ThreadSafeDateFormatter instances, so any thread can call them. formatRelativeDate depends on
 * isSameDay and the day and time formats, and getPriceLabel depends on formatPrice. None of the
 * methods keep state between calls.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AppUtils {
    /**
     * Fixed to the English locale so that day and month names come out the same on every device;
     * the other formats below follow the device's default locale.
     */
    public static final ThreadSafeDateFormatter rfcDateFormat =
            new ThreadSafeDateFormatter(new SimpleDateFormat(
                    "EEE, d MMM yyyy HH:mm:ss Z",
                    Locale.ENGLISH));
    public static final ThreadSafeDateFormatter dayFormat =
            new ThreadSafeDateFormatter(new SimpleDateFormat(
                    "dd.MM.yyyy",
                    Locale.getDefault()));
    public static final ThreadSafeDateFormatter timeFormat =
            new ThreadSafeDateFormatter(new SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()));
    public static final ThreadSafeDateFormatter isoDateTimeFormat =
            new ThreadSafeDateFormatter(new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm",
                    Locale.getDefault()));

    /**
     * Scales each coordinate by 100000 and truncates toward zero. For example, 47.4123456 gives
     * "4741234" and -9.7654321 gives "-976543". Null for either value throws instead of producing
     * a pair.
     */
    public static Pair<String, String> toCoordinatePair(Double latitude, Double longitude) {
        if (latitude == null) {
            throw new IllegalArgumentException("latitude shouldn't be null!");
        } else if (longitude == null) {
            throw new IllegalArgumentException("longitude shouldn't be null!");
        }
        return new Pair<>(
                String.valueOf((int) (latitude * 100000.0)),
                String.valueOf((int) (longitude * 100000.0)));
    }

    /**
     * Uses the system display density rather than an activity's, and the cast truncates: 10 dp at
     * density 2.75 gives 27, not 28.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Builds a VIEW intent for the store's web page of this package. Any app that handles the link
     * can open it, unless the check below pins it to the store app.
     */
    public static Intent createStoreIntent(Context context) {
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("https://play.google.com/store/apps/details?id=");
        uriBuilder.append(context.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uriBuilder.toString()));

        PackageManager pm = context.getPackageManager();
        Intent marketIntent = pm.getLaunchIntentForPackage("com.android.vending");
        // The store app counts as present only if it has a launch intent and that intent resolves
        // to at least one activity.
        boolean playStoreInstalled = marketIntent != null
                && pm.queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

        if (playStoreInstalled) {
            intent.setPackage("com.android.vending");
        }

        return intent;
    }

    /**
     * A missing own package should not happen, so the lookup failure is turned into an unchecked
     * exception rather than a fallback value.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            throw new RuntimeException("Could not get package name: " + ex);
        }
    }

    /**
     * Returns "Heute" plus the time for today, "Gestern" or "Vorgestern" for the two previous
     * days, and the dd.MM.yyyy date otherwise. Future dates and older dates both fall through to
     * the plain date.
     */
    public static String formatRelativeDate(Date date) {
        Calendar todayDate = Calendar.getInstance();
        Calendar eventDate = Calendar.getInstance();
        eventDate.setTime(date);

        if (isSameDay(eventDate, todayDate)) {
            return "Heute " + timeFormat.format(date);
        } else {
            // Calendar is lenient by default, so day 0 rolls back into the previous month: on 1
            // March this moves to the last day of February, which keeps the comparison right
            // across month and year boundaries.
            todayDate.set(Calendar.DAY_OF_MONTH, todayDate.get(Calendar.DAY_OF_MONTH) - 1);
            if (isSameDay(eventDate, todayDate)) {
                return "Gestern";
            }
            todayDate.set(Calendar.DAY_OF_MONTH, todayDate.get(Calendar.DAY_OF_MONTH) - 1);
            if (isSameDay(eventDate, todayDate)) {
                return "Vorgestern";
            }
        }
        return dayFormat.format(date);
    }

    /**
     * Matches the delivery option case-insensitively against three known values. Returns null if
     * there are no delivery options, the option is empty, or the value is not recognized, so
     * callers must handle a null label.
     */
    public static String getDeliveryLabel(Resources resources, AdResult adInfo) {
        String label = null;
        if (adInfo.hasDeliveryOptions() && !TextUtils.isEmpty(adInfo.getDeliveryOption())) {
            if (adInfo.getDeliveryOption().equalsIgnoreCase("PostSendingPossibleCollection")) {
                label = resources.getString(R.string.addetail_delivery_collection);
            } else if (adInfo.getDeliveryOption().equalsIgnoreCase("PostSendingPossibleShipping")) {
                label = resources.getString(R.string.addetail_delivery_shipping);
            } else if (adInfo.getDeliveryOption().equalsIgnoreCase("PostSendingPossibleCollectionAndShipping")) {
                label = resources.getString(R.string.addetail_delivery_collection_shipping);
            }
        }
        return label;
    }

    /**
     * A null or empty location name gives the "undefined location" text and ignores the radius;
     * otherwise the name and radius fill the short format string.
     */
    public static String getRadiusLabel(int radius, Context context, String locationName) {
        String radiusLabel;
        if (TextUtils.isEmpty(locationName)) {
            radiusLabel = context.getString(R.string.savedsearch_location_undefined);
        } else {
            radiusLabel = context.getString(R.string.location_button_radius_short_text_format,
                    locationName, radius);
        }
        return radiusLabel;
    }

    /**
     * Returns an empty string when the price type is set and hasPriceType(-1) holds. Types 0 and 1
     * show the formatted price, optionally followed by the upper-cased type. Types 2 and 3 show
     * fixed resource texts. Any other type shows the price only if it is non-empty and not "0".
     */
    public static String getPriceLabel(Resources resources, AdResult adInfo, boolean showPriceTypeSuffix) {
        String priceText = "";
        if (adInfo.getPriceType() == null || !adInfo.hasPriceType(-1)) {
            String priceType = adInfo.getPriceType();
            if (adInfo.hasPriceType(0) || adInfo.hasPriceType(1)) {
                priceText = formatPrice(adInfo.getPrice());
                if (showPriceTypeSuffix) {
                    priceText = new StringBuilder(priceText).append(" ")
                            .append(priceType.toUpperCase())
                            .toString();
                }
            } else if (adInfo.hasPriceType(2)) {
                priceText = resources.getString(R.string.list_pricetype_vhs);
            } else if (adInfo.hasPriceType(3)) {
                priceText = resources.getString(R.string.addetail_price_zero);
            } else if (!"0".equals(adInfo.getPrice()) && !TextUtils.isEmpty(adInfo.getPrice())) {
                priceText = formatPrice(adInfo.getPrice());
            }
        }
        return priceText;
    }

    /**
     * Adding 256 before the hex conversion forces three digits, and dropping the first one keeps
     * exactly two per byte. For example, byte 0x0A gives 10+256=266, which is "10a", and the
     * result is "0a". The output is therefore always 32 characters long.
     */
    public static StringBuffer md5Hex(byte[] buffer) {
        byte[] messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5")
                    .digest(buffer);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e.getMessage());
        }
        StringBuffer md5hex = new StringBuffer();
        for (byte b : messageDigest) {
            String hex = Integer.toString((b & 255) + 256, 16);
            md5hex.append(hex.substring(1));
        }
        return md5hex;
    }

    /**
     * Uses '.' for thousands and ',' for decimals in groups of three, prefixed with the euro sign.
     * For example, "1234.5" becomes "€ 1.234,50". Whole amounts use a pattern without fraction
     * digits, while others always show two. If the text is not a number, it is returned unchanged
     * without the euro sign.
     */
    public static String formatPrice(String price) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator(',');
        decimalFormatSymbols.setGroupingSeparator('.');
        String priceString = price;

        try {
            String format;
            if (Double.parseDouble(price) % 1.0D == 0.0D) {
                format = "#,#.-";
            } else {
                format = "#,#0.00";
            }
            DecimalFormat decimalFormat = new DecimalFormat(format, decimalFormatSymbols);
            decimalFormat.setGroupingSize(3);
            priceString = "\u20ac " + decimalFormat.format((new BigDecimal(price)).doubleValue());
        } catch (NumberFormatException ignored) {
        }

        return priceString;
    }

    /**
     * A null view is ignored. Otherwise the soft keyboard attached to the view's window is hidden.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        ((InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns true when the active network is connected and not roaming. While roaming, it returns
     * true only if the system data-roaming setting equals 1, and a missing setting counts as 0.
     * Returns false when there is no connected network.
     */
    public static boolean isDataAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isRoaming()) {
                return true;
            }

            ContentResolver resolver = context.getContentResolver();
            int dataRoaming;
            try {
                dataRoaming = Settings.Secure.getInt(resolver, Settings.Secure.DATA_ROAMING);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                dataRoaming = 0;
            }
            if (dataRoaming == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both calendars are compared in their own time zones as set, so they should share a zone for
     * the result to mean the same local day.
     */
    public static boolean isSameDay(Calendar calendar, Calendar otherCalendar) {
        // Comparing both keeps the same date in different years apart.
        return calendar.get(Calendar.DAY_OF_YEAR) == otherCalendar.get(Calendar.DAY_OF_YEAR)
                && calendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR);
    }
}
