/*
 * Maps the seven entry-type code strings to enum constants. The lookup map is filled from values()
 * during class initialisation, before fromCode can run. fromCode matches exactly, so "textin"
 * throws IllegalArgumentException. A null code also throws, because no null key is ever stored.
 */
package app.elvotec;

import java.util.HashMap;

public enum ElvoTecEntryType {

    TEXTIN   ("TEXTIN"),
    TEXTOUT  ("TEXTOUT"),
    COMBOBOX ("COMBOBOX"),
    CHECKBOX ("CHECKBOX"),
    DATE     ("DATE"),
    LOCATION ("LOCATION"),
    PRICE    ("PRICE");

    public static final HashMap<String, ElvoTecEntryType> typesByCode = new HashMap<String, ElvoTecEntryType>();
    static {
        for (ElvoTecEntryType type : ElvoTecEntryType.values()) {
            typesByCode.put(type.code, type);
        }
    }

    public final String code;

    private ElvoTecEntryType(String code) {
        this.code = code;
    }

    public static ElvoTecEntryType fromCode(final String code) {
        if (!typesByCode.containsKey(code)) {
            throw new IllegalArgumentException("Invalid ElvoTecEntryType \"" + code + "\"");
        }
        return typesByCode.get(code);
    }
}
