/*
 * Enumerates the ad categories, each holding a fixed string code set once through its constructor;
 * the static initializer walks values() and puts every constant into a map keyed by that code.
 */
package app.category;

import java.util.Collections;
import java.util.HashMap;

public enum AdCategory {
    ALL("0"),
    ANYTHING_AND_EVERYTHING("03"),
    BABY_CHILD_TOYS("06"),
    HOUSEHOLD_AND_FURNITURE("09"),
    FASHION_AND_ACCESSORIES("12"),
    BEAUTY_AND_HEALTH("15"),
    PLANTS_AND_GARDEN("18"),
    ESTATES("27"),
    RENTING("21"),
    CRAFT_HOUSEBUILDING("30"),
    JOB_MARKET("33"),
    EDUCATION_AND_LITERATURE("36"),
    COLLECTIONS_AND_RARITIES("39"),
    HOLIDAY_AND_TRAVELLING("42"),
    MODELMAKING_AND_HOBBY("45"),
    ANIMAL_MARKET("48"),
    SPORTS_AND_FITNESS("51"),
    DATING("53"),
    LEISURE_ACTIVITES("56"),
    PHONE_AND_COMMUNICATION("60"),
    MUSIC_AND_EQUIPMENT("63"),
    MULTIMEDIA("66"),
    GAMES("69"),
    COMPUTER("72"),
    B2B("75"),
    CAR_MARKET("82"),
    MOTORCYCLE_MARKET("85");

    /**
     * Codes are two digits except ALL's single "0", and declaration order does not follow code
     * order: ESTATES "27" comes before RENTING "21".
     */
    public final String code;

    static {
        HashMap hashMap = new HashMap<>();
        for (AdCategory adCategory : values()) {
            hashMap.put(adCategory.code, adCategory);
        }
        Collections.unmodifiableMap(hashMap);
    }

    AdCategory(String str) {
        this.code = str;
    }
}
