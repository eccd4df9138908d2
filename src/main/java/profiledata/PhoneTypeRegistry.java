/*
 * Keeps the three phone types and picks one by contact type id with a linear scan.
 */
package profiledata;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The phone types a contact can have, in the order the picker lists them.
 */
public final class PhoneTypeRegistry {

    public static final PhoneType LAND_LINE = new PhoneType(ContactItemModel.TYPE_ID_LAND_LINE, R.string.phone_type_land_line, R.drawable.ic_phone_land_line);
    public static final PhoneType MOBILE = new PhoneType(ContactItemModel.TYPE_ID_MOBILE_PHONE, R.string.phone_type_mobile, R.drawable.ic_phone_mobile);
    public static final PhoneType FAX = new PhoneType(ContactItemModel.TYPE_ID_FAX, R.string.phone_type_fax, R.drawable.ic_phone_fax);

    /**
     * The list uses the constants above, which must stay declared before it. Its order is the
     * picker's order and also decides which type wins if two types shared an id.
     */
    public static final List<PhoneType> types = Collections.unmodifiableList(Arrays.asList(MOBILE, LAND_LINE, FAX));

    /** Type of a new phone number unless the caller fixes one. */
    public static final PhoneType defaultType = MOBILE;

    /**
     * The type with this id; an unknown id gives the default type.
     */
    public static PhoneType forId(int typeId) {
        // Any id that does not match gives MOBILE, never null, so callers always get a type.
        for (PhoneType type : types) {
            if (type.typeId == typeId) {
                return type;
            }
        }
        return defaultType;
    }
}
