/*
 * Keeps the fixed list of CountryItems and two lookup maps built from it when the class loads,
 * plus a lookup that normalizes the code before scanning. getRegionCode is the only normalizer and
 * CountryCodeLookup uses it too, so both tables trim and case their input the same way.
 */
package profiledata;

import at.laendleanzeiger.kleinanzeigen.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The countries of addresses and phone numbers: Austria first (the default), then its neighbours
 * around Vorarlberg.
 */
public final class CountryRegistry {

    /**
     * AUSTRIA is declared before countries and DEFAULT because static fields initialize in text
     * order; if it were moved below them, both would get null.
     */
    public static final CountryItem AUSTRIA = new CountryItem(1, "AT", R.string.country_at, R.drawable.ic_flag_at);

    /** In the order the pickers list them. */
    public static final List<CountryItem> countries = Collections.unmodifiableList(Arrays.asList(
            AUSTRIA,
            new CountryItem(2, "DE", R.string.country_de, R.drawable.ic_flag_de),
            new CountryItem(3, "CH", R.string.country_ch, R.drawable.ic_flag_ch),
            new CountryItem(4, "LI", R.string.country_li, R.drawable.ic_flag_li),
            new CountryItem(5, "IT", R.string.country_it, R.drawable.ic_flag_it)));

    /** Country used when none is known. */
    public static final CountryItem DEFAULT = AUSTRIA;

    /** ISO codes of the supported countries, each mapped to itself. */
    public static final Map<String, String> SUPPORTED_COUNTRIES = new LinkedHashMap<>();

    /** Germany, Austria and Switzerland. */
    public static final Map<String, String> DACH_COUNTRIES = new LinkedHashMap<>();

    static {
        // The static block runs after the list and the maps are initialized, since it comes after
        // them in the text. LinkedHashMap keeps the list's order.
        for (CountryItem country : countries) {
            SUPPORTED_COUNTRIES.put(country.code, country.code);
        }
        DACH_COUNTRIES.put("DE", "DE");
        DACH_COUNTRIES.put("AT", "AT");
        DACH_COUNTRIES.put("CH", "CH");
    }

    /**
     * The country with this ISO code (any case); an unknown or missing code gives the default.
     */
    public static CountryItem forCode(String code) {
        // Matching is exact after normalization, so the codes in the list must stay upper case.
        String region = getRegionCode(code);
        for (CountryItem country : countries) {
            if (country.code.equals(region)) {
                return country;
            }
        }
        return DEFAULT;
    }

    /**
     * The region code that phone number parsing expects: the ISO code in upper case, or the
     * default's for a missing one.
     */
    public static String getRegionCode(String code) {
        return code == null || code.trim().isEmpty() ? DEFAULT.code : code.trim().toUpperCase(Locale.ROOT);
    }
}
