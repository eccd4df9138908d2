/*
 * Finds a CountryCode by first normalizing the input with CountryRegistry.getRegionCode and then
 * scanning a fixed list in order.
 */
package profiledata;

import at.laendleanzeiger.kleinanzeigen.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Calling codes of the countries in CountryRegistry, in the same order.
 */
public final class CountryCodeLookup {

    /**
     * The list is unmodifiable. Entries must keep upper-case ISO codes, because the lookup
     * compares them with equals against an upper-cased region. DEFAULT is taken by position, so
     * reordering the list changes it.
     */
    public static final List<CountryCode> codes = Collections.unmodifiableList(Arrays.asList(
            new CountryCode("AT", 43, R.string.country_at, R.drawable.ic_flag_at),
            new CountryCode("DE", 49, R.string.country_de, R.drawable.ic_flag_de),
            new CountryCode("CH", 41, R.string.country_ch, R.drawable.ic_flag_ch),
            new CountryCode("LI", 423, R.string.country_li, R.drawable.ic_flag_li),
            new CountryCode("IT", 39, R.string.country_it, R.drawable.ic_flag_it)));

    /** Calling code used when the country is not known (Austria). */
    public static final CountryCode DEFAULT = codes.get(0);

    /**
     * The calling code of the country with this ISO code (any case); unknown or missing gives the
     * default.
     */
    public static CountryCode forCountry(String country) {
        // A null or blank input becomes AT's region and so matches AT. " de " becomes DE and
        // returns 49, while an unlisted code such as FR falls through to DEFAULT.
        String region = CountryRegistry.getRegionCode(country);
        for (CountryCode code : codes) {
            if (code.country.equals(region)) {
                return code;
            }
        }
        return DEFAULT;
    }
}
