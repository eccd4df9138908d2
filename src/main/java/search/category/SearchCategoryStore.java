/*
 * Turns a category id into the name used for search tracking and stores both in this object and in
 * shared preferences. A fixed table maps top-level ids to names, and several ids share one name,
 * such as "21", "24" and "27". resolveCategory picks the name and always ends in saveCategory,
 * which callers can also use directly with a name chosen elsewhere.
 */
package search.category;

import android.text.TextUtils;

import app.network.AppPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class SearchCategoryStore {

    public static final Map<String, String> categoryNames;

    static {
        Map<String, String> map = new HashMap<>(22);
        map.put("0", "Alle Rubriken");
        map.put("03", "Alles-Moegliche");
        map.put("06", "Baby-Kind-Spielzeug");
        map.put("09", "Haushalt-Moebel");
        map.put("12", "Mode-Accessoires");
        map.put("15", "Beauty-Gesundheit");
        map.put("18", "Garten-Pflanzen");
        map.put("21", "Immobilien");
        map.put("24", "Immobilien");
        map.put("27", "Immobilien");
        map.put("30", "Handwerk-Hausbau");
        map.put("33", "Stellenmarkt");
        map.put("36", "Unterricht-Literatur");
        map.put("39", "Sammlung-Seltenes");
        map.put("42", "Urlaub-Reise");
        map.put("45", "Modellbau-Hobby");
        map.put("48", "Tierwelt");
        map.put("51", "Sport");
        map.put("53", "Kontakte-und-Partnerschaften");
        map.put("56", "Freizeit-und-Unternehmungen");
        map.put("60", "Handy_Kommunikation");
        map.put("63", "Musik-Equipment");
        map.put("66", "Multimedia");
        map.put("69", "Games");
        map.put("72", "Computer");
        map.put("75", "Business-to-Business");
        map.put("82", "Automarkt");
        map.put("85", "Motorradmarkt");
        // The table is wrapped read-only, so a put on categoryNames throws
        // UnsupportedOperationException.
        categoryNames = Collections.unmodifiableMap(map);
    }

    public String categoryName;
    public String categoryId;

    public boolean locationEnabled;

    public AppPreferences preferences;

    /**
     * Lookup order is exact match, then the part before the first "_", then the nearby-all name.
     * Example: "82_5" falls back to "82" and gives "Automarkt"; "99_1" has no "99" entry, so the
     * name is null; "99" and an empty or null id give "Alles-in-meiner-Naehe".
     */
    public final void resolveCategory(String categoryId) {
        String categoryName;
        if (!TextUtils.isEmpty(categoryId)) {
            Map<String, String> map = categoryNames;
            if (map.containsKey(categoryId)) {
                categoryName = map.get(categoryId);
            } else {
                int subcategoryIndex = categoryId.indexOf("_");
                if (subcategoryIndex != -1) {
                    categoryName = map.get(categoryId.substring(0, subcategoryIndex));
                } else {
                    // An id without "_" that is not a known id falls back to the
                    // nearby-all name.
                    categoryName = "Alles-in-meiner-Naehe";
                }
            }
        } else {
            categoryName = "Alles-in-meiner-Naehe";
        }
        saveCategory(categoryName, categoryId);
    }

    /**
     * Sets both fields first, then writes both keys in one editor; apply saves in the background
     * without waiting.
     */
    public final void saveCategory(String categoryName, String categoryId) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;

        preferences.getPreferences()
                .edit()
                .putString("searchTrackingCategoryName", categoryName)
                .putString("searchTrackingCategoryId", categoryId)
                .apply();
    }
}
