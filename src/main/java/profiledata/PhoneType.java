/*
 * Immutable record pairing a contact type id with the resource ids of its name and icon;
 * PhoneTypeRegistry holds the instances.
 */
package profiledata;

/**
 * Kind of a phone contact, by the server's contact type id (ContactItemModel.TYPE_ID_*).
 */
public final class PhoneType {

    public final int typeId;
    public final int nameResId;
    public final int iconResId;

    public PhoneType(int typeId, int nameResId, int iconResId) {
        this.typeId = typeId;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }
}
